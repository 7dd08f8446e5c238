/*
 * Lists car care records, one row per CarRecord, showing name, price, content, day and week, an
 * auto marker and a type icon. A month header is shown above the first row and above each row
 * whose month differs from the row before it, so records of one month form a group under a single
 * header. Rows are recycled through a ViewHolder kept in the view's tag, so every field,
 * visibility and icon is set again on each bind.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.CarRecord;

import java.util.List;

/**
 * @filename CarRecordAdapter.java 
 * @description 养护记录列表适配器
 */
public class CarRecordAdapter extends BaseAdapter {
	private List<CarRecord> records;
	private LayoutInflater inflater;

	public CarRecordAdapter(Context context, List<CarRecord> records) {
		inflater = LayoutInflater.from(context); 
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}
	
	public CarRecord getRecord(int position) {
		return records.get(position);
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
			convertView = inflater.inflate(R.layout.item_car_record, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
			holder.priceText = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
			holder.dayText = (TextView) convertView.findViewById(R.id.tvDay);
			holder.weekText = (TextView) convertView.findViewById(R.id.tvWeek);
			holder.yearText = (TextView) convertView.findViewById(R.id.tvYear);
			holder.monthText = (TextView) convertView.findViewById(R.id.tvMonth);
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.llTitle);
			holder.autoImage = (ImageView) convertView.findViewById(R.id.ivAuto);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.ivIcon);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}	
		
		// Records are read from the list given to the constructor, so its order decides where
		// month headers appear.
		CarRecord record = getRecord(position);
		holder.nameText.setText(record.getName());
		holder.priceText.setText(record.getPrice());
		holder.contentText.setText(record.getContent());
		holder.dayText.setText(record.getDay());
		holder.weekText.setText(record.getWeek());	
			
		// The first row always opens a group. Example: months 5, 5, 4 give headers at positions 0
		// and 2 only.
		if(position == 0){
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.monthText.setText(record.getMonth());
			// The year view carries the month suffix before the year, so the month text and the
			// year text read as one label.
			holder.yearText.setText("月" + record.getYear() + "年");
		}else{
			// The previous record's month must not be null. A group is split whenever two adjacent
			// rows differ, so unsorted input repeats the same month header.
			if(getRecord(position-1).getMonth().equals(record.getMonth())){
				// When hidden, the header texts are not updated; they are set again whenever the
				// header is made visible.
				holder.titleLayout.setVisibility(View.GONE);
			}else{
				holder.monthText.setText(record.getMonth());
				holder.yearText.setText("月" + record.getYear() + "年");
				holder.titleLayout.setVisibility(View.VISIBLE);
			}
		}
		
		// Zero hides the auto marker, and any other value shows it.
		if (record.getAuto() == 0) {
			holder.autoImage.setVisibility(View.GONE);
		}else{
			holder.autoImage.setVisibility(View.VISIBLE);
		}

		// Types with no case here, such as 11, show no icon.
		switch (record.getType()) {
		case 0:
			holder.iconImage.setImageResource(R.drawable.ic_mark_all);
			break;
		case 1:
			holder.iconImage.setImageResource(R.drawable.ic_mark_fuel);
			break;
		case 2:
			holder.iconImage.setImageResource(R.drawable.ic_mark_wash);
			break;
		case 3:
			holder.iconImage.setImageResource(R.drawable.ic_mark_maintain);
			break;
		case 4:
			holder.iconImage.setImageResource(R.drawable.ic_mark_beauty);
			break;
		case 5:
			holder.iconImage.setImageResource(R.drawable.ic_mark_repair);
			break;
		case 6:
			holder.iconImage.setImageResource(R.drawable.ic_mark_refitting);
			break;
		case 7:
			holder.iconImage.setImageResource(R.drawable.ic_mark_pass);
			break;
		case 8:
			holder.iconImage.setImageResource(R.drawable.ic_mark_park);
			break;
		case 9:
			holder.iconImage.setImageResource(R.drawable.ic_mark_insurance);
			break;
		case 10:
			holder.iconImage.setImageResource(R.drawable.ic_mark_violate);
			break;
		case 12:
			holder.iconImage.setImageResource(R.drawable.ic_mark_inspection);
			break;
		case 13:
			holder.iconImage.setImageResource(R.drawable.ic_mark_other);
			break;
		default:
			// Clearing the drawable matters for recycled rows, which would otherwise keep the
			// previous record's icon.
			holder.iconImage.setImageDrawable(null);
			break;
		}
	
		return convertView;
	}

	class ViewHolder {
		TextView nameText;
		TextView priceText;
		TextView contentText;
		TextView dayText;
		TextView weekText;
		TextView monthText;
		TextView yearText;
		LinearLayout titleLayout;
		ImageView autoImage;
		ImageView iconImage;
	}
}
