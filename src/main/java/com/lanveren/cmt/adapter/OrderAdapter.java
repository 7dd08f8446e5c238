/*
 * Fills order rows through BaseListAdapter, which supplies the item_user_order layout and holder
 * caching. Each bind shows the order's name, content, price with a yen sign, date, and an
 * evaluation status whose text and color depend on getEvaluateStatus.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.model.Order;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<Order> {

	ImageLoader imageLoader;

	public OrderAdapter(Context context, List<Order> items) {
		super(context, items);
		imageLoader = ImageLoader.getInstance(context);
	}

    @Override
    public int getLayoutId() {
        return R.layout.item_user_order;
    }

    @Override
	public View bindView(int position, View convertView, BaseHolder holder) {

        // findView caches each lookup in the row's holder, so only the first bind of a row
        // searches the view tree.
        TextView nameView = holder.findView(R.id.tvName);
        TextView contentView = holder.findView(R.id.tvContent);
        TextView priceView = holder.findView(R.id.tvPrice);
        TextView dateView = holder.findView(R.id.tvDate);
        TextView appraisalView = holder.findView(R.id.tvAppraisal);

		Order order = getItem(position);

        nameView.setText(order.getName());
        contentView.setText(order.getContent());
        priceView.setText("¥" + order.getPrice());
        dateView.setText(order.getDate());

		// Status 1 gives gray "evaluated" text and any other value gives "pending evaluation" in
		// the title color. Both branches set the color because a recycled row may carry the other
		// state's color.
		if (order.getEvaluateStatus() == 1) {
			appraisalView.setTextColor(context.getResources().getColor(
					R.color.txt_gray));
            appraisalView.setText("已评价");
        } else {
			appraisalView.setTextColor(context.getResources().getColor(
					R.color.title_bg));
            appraisalView.setText("待评价");
        }
		return convertView;
	}

}
