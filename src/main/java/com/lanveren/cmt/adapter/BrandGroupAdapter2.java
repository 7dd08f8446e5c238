/*
 * Fills a list with one row per HomeSection. Each row shows the section subtitle and one tappable
 * entry for each city in that section. getView reuses rows through a ViewHolder stored in the
 * view's tag. On every bind it clears and rebuilds the city entries. Every entry shares the
 * listener given to the constructor, and each entry's tag holds its CityInfo, so the listener can
 * tell which city was tapped.
 */
package com.lanveren.cmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.CityInfo;
import com.lanveren.cmt.model.HomeSection;

import java.util.List;

/**
 * @filename BrandGroupAdapter2.java 
 * @description 品牌分组适配器2
 */
public class BrandGroupAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Shared by every city TextView; it receives the tapped TextView, and that view's tag is the
	 * CityInfo it shows.
	 */
	private View.OnClickListener clickListener;
	private List<HomeSection> groups;
	private Context context;
	
	public BrandGroupAdapter2(Context context, List<HomeSection> groups, View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.groups = groups;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}
	
	public HomeSection getGroup(int position){
		return groups.get(position);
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
			// The holder is stored in the tag so recycled rows skip the findViewById lookups in
			// the else branch.
			convertView = inflater.inflate(R.layout.item_brandgroup, null);
			holder.groupNameText = (TextView) convertView.findViewById(R.id.tvGroupName);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.llContent);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}		
		
		HomeSection s = getGroup(position);
		holder.groupNameText.setText(s.getSubtitle());
		
		View view = null;
		TextView textView;		
		List<CityInfo> brands = s.getCities();		
		// A recycled row still holds the entries of the section it showed before; without this
		// clear, entries from several sections would pile up in one row.
		holder.contentLayout.removeAllViews();
		for(int i = 0; i < brands.size(); i++){			
			CityInfo brand = brands.get(i);
			
			// Only the last city gets the layout without a divider; with three cities, the first
			// two use item_city and the third uses item_city_no_divider, and a single city gets
			// only the no-divider layout.
			if(i != brands.size() -1){
				view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
				textView = (TextView) view.findViewById(R.id.tvName);
				textView.setOnClickListener(clickListener);
				textView.setTag(brand);
				textView.setText(brand.getName());
				holder.contentLayout.addView(view);
			}else{
				view = LayoutInflater.from(context).inflate(R.layout.item_city_no_divider, null);
				textView = (TextView) view.findViewById(R.id.tvName);
				textView.setOnClickListener(clickListener);
				textView.setTag(brand);
				textView.setText(brand.getName());
				holder.contentLayout.addView(view);
			}
		}
		
		return convertView;
	}
	
	class ViewHolder {
		TextView groupNameText;

		LinearLayout contentLayout;
	}
}
