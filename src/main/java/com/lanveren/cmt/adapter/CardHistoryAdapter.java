/*
 * Lists card history entries, binding each entry's date, content and count into a recycled row.
 * The row's ViewHolder is kept in the view's tag, so only new rows do the view lookups.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.CardHistory;

import java.util.List;

/**
 * @filename CardHistoryAdapter.java 
 * @description 名堂卡历史记录适配器 
 */
public class CardHistoryAdapter extends BaseAdapter {
	/**
	 * Read on every getCount and getView call, so changes to this list show after the owner calls
	 * notifyDataSetChanged.
	 */
	private List<CardHistory> histories;

	private LayoutInflater inflater;

	public CardHistoryAdapter(Context context, List<CardHistory> histories) {
		
		this.histories = histories;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistory(position);
	}

	public CardHistory getHistory(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the row layout's root layout parameters are not
			// applied against the list.
			convertView = inflater.inflate(R.layout.item_card_history, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
			holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
			holder.countText = (TextView) convertView.findViewById(R.id.tvCount);
			// The holder is attached here so the else branch can recover the found views from a
			// recycled row.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}	
		
		// All three texts are set on every bind, so a recycled row keeps nothing from the entry it
		// showed before.
		CardHistory history = getHistory(position);
		holder.dateText.setText(history.getDate());
		holder.contentText.setText(history.getContent());
		holder.countText.setText(history.getCount());
		
		return convertView;
	}
	
	class ViewHolder {
		TextView dateText;
		TextView contentText;
		TextView countText;
	}
}
