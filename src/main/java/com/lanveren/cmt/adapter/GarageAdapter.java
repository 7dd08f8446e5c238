/*
 * Binds a list of Car objects to list rows that show the car's brand image, plate number, year and
 * series, and a delete button. Rows are inflated once and then recycled. A view holder stored as
 * the row's tag keeps the looked-up child views, so a reused row only has its values set again.
 * The caller owns the car list and a parallel list of Boolean flags read by position. The caller
 * also supplies one click listener that every delete button shares.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.Car;

import java.util.List;

public class GarageAdapter extends BaseAdapter {

	private List<Car> cars;
	private LayoutInflater inflater;
	/**
	 * Read at the same position as cars, so it must hold at least as many entries as the car list;
	 * true shows that row's delete button and false removes it from layout.
	 */
	private List<Boolean> deleteFlags;
	private View.OnClickListener clickListener;

	@Override
	public Object getItem(int position) {
		return getCar(position);
	}

	public GarageAdapter(Context context, List<Car> cars,
			List<Boolean> deleteFlags, View.OnClickListener clickListener) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(context);
		this.deleteFlags = deleteFlags;
		this.clickListener = clickListener;
		this.cars = cars;
	}

	@Override
	public int getCount() {
		return cars.size();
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
		GarageViewHolder holder;
		if (convertView == null) {
			holder = new GarageViewHolder();
			convertView = inflater.inflate(R.layout.item_garage, null);
			holder.brandImage = (ImageView) convertView
					.findViewById(R.id.ivBrand);
			holder.carNo = (TextView) convertView.findViewById(R.id.tvCarNo);
			holder.series = (TextView) convertView.findViewById(R.id.tvSeries);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.btnDelete);
			convertView.setTag(holder);
		} else {
			holder = (GarageViewHolder) convertView.getTag();
		}
		Car car = getCar(position);
		imageLoader.display(car.getImageUrl(), holder.brandImage);
		holder.carNo.setText(car.getPlateNumber());
		holder.series.setText(car.getYear() + "  " + car.getSeries());
		// Every button gets the same listener, so the row's Car is set as the button's tag for the
		// listener to tell rows apart.
		holder.deleteButton.setTag(car);
		holder.deleteButton.setOnClickListener(clickListener);
		holder.deleteButton
				.setVisibility(deleteFlags.get(position) ? View.VISIBLE
						: View.GONE);
		return convertView;
	}

	class GarageViewHolder {
		ImageView brandImage;
		TextView carNo;
		TextView series;
		Button deleteButton;
	}

	ImageLoader imageLoader;
}
