/*
 * Item click listener that reads the tapped row's Car from the list's adapter by position and
 * opens the edit screen for it through openEditCar.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lanveren.cmt.model.Car;

class GarageItemClickListener implements AdapterView.OnItemClickListener {

	final GarageActivity_ activity;

	GarageItemClickListener(GarageActivity_ paramGarageActivity_){
		this.activity = paramGarageActivity_;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {
		Car car = (Car) ((Adapter)adapterView.getAdapter()).getItem(index);
		activity.openEditCar(car);
	}

}
