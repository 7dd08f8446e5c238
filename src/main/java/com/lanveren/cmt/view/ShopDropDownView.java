/*
 * Builds one collapsible category section of a shop page. The header shows the group title, a
 * group icon and the number of items. The content has one row per item with its name, price, icon
 * and an optional introduce marker. A header tap goes to ShopDropDownClickListener, which toggles
 * the content and scrolls the host ScrollView using root and scrollOffset. Tapping an item row
 * calls the caller's listener with that row's CategoryItem as the clicked view's tag.
 */
package com.lanveren.cmt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.SpannableTextBuilder;
import com.lanveren.cmt.model.CategoryGroup;
import com.lanveren.cmt.model.CategoryItem;

import java.util.List;

public class ShopDropDownView extends LinearLayout {

	/**
	 * This constructor inflates nothing and attaches no listener, so the view stays empty.
	 */
	public ShopDropDownView(Context context) {
		super(context);
	}

	View.OnClickListener headerClickListener = new ShopDropDownClickListener(this);

	ScrollView scrollView;
	LinearLayout contentLayout;
	ImageLoader imageLoader;
	View root;
	/**
	 * Extra pixels added to root's top when the ScrollView is scrolled to this section.
	 */
	int scrollOffset;
	private LinearLayout titleLayout;
	private TextView nameView;
	private TextView countView;
	
	ImageView arrowView;
	public ShopDropDownView(Context context, CategoryGroup categoryGroup, OnClickListener categoryOnClickListener,
			ScrollView scrollView, int scrollOffset) {
		super(context);
		this.scrollView = scrollView;
		this.scrollOffset = scrollOffset;
		this.imageLoader = ImageLoader.getInstance(context);
		// Inflating with this as the parent attaches the layout to this view and returns this
		// view, so root is the section itself.
		this.root = LayoutInflater.from(context).inflate(R.layout.item_shop_drop_down_view, this);
		nameView = (TextView)this.root.findViewById(R.id.tvName);
		arrowView =(ImageView)this.root.findViewById(R.id.ivArrow);
		countView = (TextView)this.root.findViewById(R.id.tvCount);
		titleLayout = (LinearLayout)this.root.findViewById(R.id.llTitle);
		contentLayout = (LinearLayout)root.findViewById(R.id.llContent);
		titleLayout.setOnClickListener(headerClickListener);
		nameView.setText(categoryGroup.getTitle());
		// The group size picks the header icon. Values 1 to 6, 8 and 9 each map to an icon, while
		// 7 and any other value leave the name without one.
		switch(categoryGroup.getSize()){
		case 1:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_wash), null,null,null);
			break;
		case 2:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_maintain), null,null,null);
			break;
		case 3:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_beauty), null,null,null);
			break;
		case 4:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_repair), null,null,null);
			break;
		case 5:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_refitting), null,null,null);
			break;
		case 6:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_tyre), null,null,null);
			break;
		case 8:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_paint), null,null,null);
			break;
		case 9:
			nameView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_shop_agent), null,null,null);
			break;
		default:
			break;
		}
		List<CategoryItem> categoryItems = categoryGroup.getItems();
		String string = "(包含"+categoryItems.size()+"项服务)";
		SpannableTextBuilder spannableTextBuilder = new SpannableTextBuilder(context, string);
		// Only the number is colored. For 12 items the text is 9 characters long, so the range
		// runs from 3 to 9 − 4 = 5 and covers "12".
		spannableTextBuilder.setForegroundColor("(包含".length(), string.length()-"项服务)".length(), R.color.blue);
		countView.setText(spannableTextBuilder.getText());
		for (int i = 0; i < categoryItems.size(); i++) {
			// Each row is inflated without a parent and then added to contentLayout in item order.
			View view = LayoutInflater.from(context).inflate(R.layout.item_shop_drop_down_view_child, null);
			LinearLayout llayout = (LinearLayout)view.findViewById(R.id.llChild);
			TextView child = (TextView) view.findViewById(R.id.tvChild);
			TextView price = (TextView) view.findViewById(R.id.tvPrice);
			price.setText("￥"+categoryItems.get(i).getPrice());
			child.setText(categoryItems.get(i).getName());
			// The item is stored as the row's tag so that categoryOnClickListener can tell from
			// the clicked view which item was tapped.
			llayout.setTag(categoryItems.get(i));
			llayout.setOnClickListener(categoryOnClickListener);
			// Only an introduce flag of exactly 1 shows the marker. Otherwise the marker keeps the
			// visibility set in its layout.
			if (categoryItems.get(i).getIntroduceFlag() == 1) {
				view.findViewById(R.id.ivIntroduce).setVisibility(VISIBLE);
			}
			// The icon URL is passed to the ImageLoader instance, which fills this row's
			// ImageView.
			imageLoader.display(categoryItems.get(i).getIconUrl(), (ImageView)view.findViewById(R.id.ivIcon));
			contentLayout.addView(view);
		}
	}
}
