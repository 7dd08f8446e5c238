/*
 * Feeds a drop-down of cars, each row showing the car's name and its brand logo. The logo is
 * loaded through the shared ImageLoader instance from a value taken from the Car, while the
 * ViewHolder in the row's tag saves the view lookups.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.Car;

import java.util.List;

/**
 * @filename ChooseCarAdapter.java 
 * @description 选择车辆下拉列表适配器
 */
public class ChooseCarAdapter extends BaseAdapter {
	private List<Car> cars;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public ChooseCarAdapter(Context context, List<Car> cars) {
		this.cars = cars;
		inflater = LayoutInflater.from(context);
		// The loader is obtained once per adapter and reused for every row's logo.
		imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return getCar(position);
	}
	
	public Car getCar(int position) { 
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The drop-down row layout is used for every position.
			convertView = inflater.inflate(R.layout.item_choose_car_drop_down, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.brandImage = (ImageView) convertView.findViewById(R.id.ivBrand);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// getCar is called twice for one position; both calls return the same element of the list.
		holder.nameText.setText(getCar(position).getName());
		// Called on every bind, so a recycled row is given the new car's logo instead of keeping
		// the old one.
		imageLoader.display(getCar(position).getLogo(), holder.brandImage);
		
		return convertView;
	}
	
	class ViewHolder {
		TextView nameText;
		ImageView brandImage;
	}
}
