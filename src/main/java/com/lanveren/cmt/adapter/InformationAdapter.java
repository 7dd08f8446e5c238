/*
 * Binds Article objects to list rows that show a picture, title, issue date, read and comment
 * counts, and a category icon chosen from the article's tag text. Rows are recycled through a view
 * holder kept as the row's tag. Each bind asks the shared ImageLoader for the picture again. Both
 * count labels are styled by one SpannableTextBuilder that is refilled for each label, and only
 * the number in each label is coloured.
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
import com.lanveren.cmt.dialog.SpannableTextBuilder;
import com.lanveren.cmt.model.Article;

import java.util.List;

public class InformationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Article> items;
	private ImageLoader imageLoader;
	/**
	 * Kept so each bind can create the SpannableTextBuilder for the count labels.
	 */
	private Context context;

	@Override
	public Object getItem(int position) {
		return getInformation(position);
	}

	public InformationAdapter(Context context, List<Article> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Article getInformation(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformationViewHolder holder;
		if (convertView == null) {
			holder = new InformationViewHolder();
			convertView = inflater.inflate(R.layout.item_information, null);
			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.ivInformation);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.ivType);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tvInformationTitle);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tvInformationDate);
			holder.clickCountText = (TextView) convertView
					.findViewById(R.id.tvClick);
			holder.discussCountText = (TextView) convertView
					.findViewById(R.id.tvDiscuss);
			convertView.setTag(holder);
		} else {
			holder = (InformationViewHolder) convertView.getTag();
		}
		Article info = getInformation(position);
		imageLoader.display(info.getImageUrl(), holder.pictureView);
		holder.titleText.setText(info.getTitle());
		holder.dateText.setText(info.getIssueDate());
		// One builder serves both labels: setText replaces its text, then the colour range is
		// given as the prefix length and the prefix-plus-number length. For a read count of 25 the
		// prefix is 3 characters and prefix plus number is 5, so the bounds 3 and 5 cover just the
		// digits in txt_orange, and the trailing unit character stays plain.
		SpannableTextBuilder builder = new SpannableTextBuilder(context);
		builder.setText("点击：" + info.getReadCount() + "次");
		builder.setForegroundColor("点击：".length(), ("点击：" + info.getReadCount())
				.length(), R.color.txt_orange);
		holder.clickCountText.setText(builder.getText());
		builder.setText("评论：" + info.getCommentCount() + "条");
		builder.setForegroundColor("评论：".length(),
				("评论：" + info.getCommentCount()).length(), R.color.txt_orange);

		holder.discussCountText.setText(builder.getText());
		// Stays 0 when the tag text equals none of the five labels checked below;
		// setImageResource(0) then leaves the icon empty, which also clears an icon left over on a
		// recycled row.
		int drawable=0;
		if(info.getTags().equals("本地")){
			drawable = R.drawable.ic_information_native;
		}else if(info.getTags().equals("用车")){
			drawable = R.drawable.ic_information_car;
		}else if(info.getTags().equals("趣闻")){
			drawable = R.drawable.ic_information_intrest;
		}else if(info.getTags().equals("优惠")){
			drawable = R.drawable.ic_information_preferential;
		}else if(info.getTags().equals("推广")){
			drawable = R.drawable.ic_information_spread;
		}
		holder.typeIcon.setImageResource(drawable);
		return convertView;
	}

	class InformationViewHolder {
		ImageView pictureView;
		ImageView typeIcon;
		TextView titleText;
		TextView dateText;
		TextView clickCountText;
		TextView discussCountText;
	}
}
