/*
 * Shows one row per Evaluation with the user's photo, a rating label with icon, a nickname, a deal
 * marker, a sex symbol, a tag, the comment text, attached images and a date. Rows are recycled
 * through EvaluateHolder in the view tag. Every attached image is rebuilt on each bind as a 50dp
 * square thumbnail loaded by the shared ImageLoader. Each thumbnail gets a PhotoClickListener
 * holding this adapter and the evaluation, which reads the adapter's context when clicked.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.model.Evaluation;
import com.lanveren.cmt.view.FlowLayout;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Evaluation> evaluations;
	ImageLoader imageLoader;
	Context context;

	@Override
	public Object getItem(int position) {
		return getEvaluation(position);
	}

	public EvaluateAdapter(Context context, List<Evaluation> evaluations) {
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
		this.evaluations = evaluations;
		this.context = context;
	}

	@Override
	public int getCount() {
		return evaluations.size();
	}

	public Evaluation getEvaluation(int position) {
		return evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EvaluateHolder holder;

		if (convertView == null) {
			holder = new EvaluateHolder();
			convertView = inflater.inflate(R.layout.item_shop_evaluate, null);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.ivUserPhoto);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvEvaluate);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvName);
			holder.dealView = (TextView) convertView
					.findViewById(R.id.tvIsDeal);
			holder.sexView = (TextView) convertView
					.findViewById(R.id.tvSex);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.tvTag);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.tvContent);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tvDate);
			holder.imagesLayout = (FlowLayout) convertView
					.findViewById(R.id.flEvaluateImg);
			convertView.setTag(holder);

		} else {
			holder = (EvaluateHolder) convertView.getTag();
		}

		Evaluation evaluate = getEvaluation(position);

		imageLoader.display(evaluate.getPhotoUrl(), holder.photoView);

		// Only levels -1, 0 and 2 set the rating label (bad, neutral, good) and its left icon. Any
		// other value, such as 1, leaves contentView as it was, which on a recycled row is the
		// previous item's label.
		switch (evaluate.getLevel()) {
		case -1:
			holder.contentView.setText("差评");
			holder.contentView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_bad_eva, 0, 0, 0);
			break;
		case 0:
			holder.contentView.setText("中评");
			holder.contentView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_middle_eva, 0, 0, 0);
			break;
		case 2:
			holder.contentView.setText("好评");
			holder.contentView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_greet_eva, 0, 0, 0);
			break;
		}
		
		String nickName = evaluate.getUserName();
		// An empty or null name is shown as the anonymous label.
		nickName = StringUtils.isEmpty(nickName) ? "匿名" : nickName;
		
		holder.nameView.setText(nickName);
		
		// A deal status of 1 shows the marker; any other value removes it from layout with GONE.
		holder.dealView.setVisibility(evaluate.getDealStatus() == 1 ? View.VISIBLE : View.GONE);
		
		// Sex 1 shows a male symbol and 2 a female symbol, each with its own color. Any other
		// value clears the text but keeps the last color set on this view.
		if(evaluate.getSex() == 1){
			holder.sexView.setTextColor(context.getResources().getColor(R.color.sex_male));
			holder.sexView.setText("♂");
		}
		else if(evaluate.getSex() == 2){
			holder.sexView.setTextColor(context.getResources().getColor(R.color.sex_fmale));
			holder.sexView.setText("♀");
		}
		else {
			holder.sexView.setText("");
		}
		
		holder.tagView.setText(evaluate.getTagName());
		holder.commentView.setText(evaluate.getContent());
		
		// Thumbnails from the row's previous item are removed so only this evaluation's images
		// remain.
		holder.imagesLayout.removeAllViews();
		
		// The 50dp thumbnail edge is converted to pixels once per bind and used for both width and
		// height.
		int imageWidth = CommUtil.dipToPx(context, 50.0F);
		
		for (int i = 0; i < evaluate.getImageList().size(); i++) {
			ImageView imageView = new ImageView(context);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageWidth);
			
			imageView.setLayoutParams(lp);
			// Each thumbnail sits inside its own FrameLayout, which is what the flow layout
			// receives.
			FrameLayout frame = new FrameLayout(context);
			frame.addView(imageView);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Every thumbnail of one evaluation gets a listener for the whole evaluation, so the
			// tapped image does not change what is opened.
			imageView.setOnClickListener(new PhotoClickListener(this, evaluate));
			
			imageLoader.display(evaluate.getImageList().get(i), imageView);
			holder.imagesLayout.addView(frame);
		}
		
		holder.dateView.setText(evaluate.getDate());

		return convertView;
	}
	

	class EvaluateHolder {
		ImageView photoView;
		TextView contentView;
		TextView nameView;
		TextView dealView;
		TextView sexView;
		TextView tagView;
		TextView commentView;
		TextView dateView;
		FlowLayout imagesLayout;

	}

}
