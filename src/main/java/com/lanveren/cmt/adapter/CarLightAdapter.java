/*
 * Shows one row per CarLight with a picture and a title, using a holder kept in the view tag for
 * recycled rows. Pictures come from the shared ImageLoader by URL. Before each load the icon is
 * reset, so a recycled row does not keep the previous item's image.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.CarLight;

import java.util.ArrayList;
import java.util.List;

public class CarLightAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CarLight> lights = new ArrayList<CarLight>();
	private ImageLoader imageLoader;

	@SuppressWarnings("unused")
	private Context context;

	public CarLightAdapter(Context context, List<CarLight> lights) {
		this.context = context;
		// The passed list replaces the empty one from the field initializer and is kept by
		// reference.
		this.lights = lights;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return lights.size();
	}

	@Override
	public Object getItem(int position) {
		return lights.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarLightHolder holder;
		if (convertView == null) {
			holder = new CarLightHolder();

			convertView = inflater.inflate(R.layout.item_car_light, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivCarLight);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);

			convertView.setTag(holder);

		} else {
			holder = (CarLightHolder) convertView.getTag();
		}

		CarLight cl = lights.get(position);
		// A blank 1x1 ALPHA_8 bitmap replaces whatever the recycled row showed before display is
		// asked for the new URL; without it the old light's image could remain visible.
		holder.icon.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
		imageLoader.display(cl.getImageUrl(), holder.icon);
		holder.titleView.setText(cl.getTitle());

		return convertView;
	}

	class CarLightHolder {

		ImageView icon;
		TextView titleView;

	}

}
