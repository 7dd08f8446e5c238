/*
 * Binds MessageItem objects to list rows that show an unread marker, a category icon, a type
 * label, title, content and a date. Rows are recycled through a view holder kept as the row's tag.
 * Numeric codes on each item choose the visuals: status sets the unread marker, and category and
 * type set the icon and the label. The date string is parsed by DateUtil and shown as a time for
 * today or as a year and month otherwise.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.model.MessageItem;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MessageItem> messages;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	public MessageAdapter(Context context, List<MessageItem> messages) {
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
		this.context = context;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	public MessageItem getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.item_message, null);
			holder.categoryIcon = (ImageView) convertView
					.findViewById(R.id.ivCategory);
			holder.unreadPoint = (ImageView) convertView
					.findViewById(R.id.ivUnreadPoint);
			holder.typeText = (TextView) convertView.findViewById(R.id.tvType);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tvTitle);
			holder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tvContent);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		// Reads the list directly, which gives the same item as getMessage.
		MessageItem item = messages.get(position);
		// Only status 0 shows the unread point; any other value hides it.
		if (item.getStatus() == 0) {
			holder.unreadPoint.setVisibility(View.VISIBLE);
		} else {
			holder.unreadPoint.setVisibility(View.GONE);
		}
		// Categories 1 to 4 select ic_message_system, ic_message_shop, ic_message_car and
		// ic_message_user in that order.
		switch (item.getCategory()) {
		case 1:
			holder.categoryIcon.setImageResource(R.drawable.ic_message_system);
			break;
		case 2:
			holder.categoryIcon.setImageResource(R.drawable.ic_message_shop);
			break;
		case 3:
			holder.categoryIcon.setImageResource(R.drawable.ic_message_car);
			break;
		case 4:
			holder.categoryIcon.setImageResource(R.drawable.ic_message_user);
			break;
		}

		switch (item.getType()) {
		case 1:
			holder.typeText.setText("通知");
			break;
		case 2:
			holder.typeText.setText("记录");
			break;
		}
		holder.titleText.setText(item.getTitle());
		holder.contentText.setText(item.getContent());
		// The parsed date is compared with the current time through DateUtil.isSameDay: a message
		// from today at 09:05 shows 09:05, while one from an earlier day shows only its year and
		// month.
		Date date = DateUtil.parseDate(item.getDate());
		if (DateUtil.isSameDay(date, new Date())) {
			holder.dateText.setText(DateUtil.formatDate(date, "HH:mm"));
		} else {
			holder.dateText.setText(DateUtil.formatDate(date, "yyyy年MM月"));
		}
		return convertView;
	}

	class MessageViewHolder {
		ImageView categoryIcon;
		ImageView unreadPoint;
		TextView typeText;
		TextView titleText;
		TextView dateText;
		TextView contentText;
	}
}
