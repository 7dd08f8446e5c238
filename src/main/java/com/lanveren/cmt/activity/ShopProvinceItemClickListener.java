/*
 * Opens the second filter panel for a tapped tag group and lists that group's items.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanveren.cmt.adapter.SelectableFilterAdapter;
import com.lanveren.cmt.model.TagGroup;

import java.util.Set;

class ShopProvinceItemClickListener implements AdapterView.OnItemClickListener {
  final ShopActivity activity;
	
  ShopProvinceItemClickListener(ShopActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    activity.switchFilterPanel(1);
    final TagGroup group = (TagGroup) parent.getItemAtPosition(position);
    activity.currentGroup = group.getName();
    // The new adapter is given the set that groupAdapter's selection map holds for currentGroup.
    // The filter list therefore works on the same set object that groupAdapter keeps for that
    // group name.
    activity.filterAdapter = new SelectableFilterAdapter(activity.context, group.getItems(), (Set) activity.groupAdapter.getSelectionMap().get(activity.currentGroup));
    activity.filterList.setAdapter(activity.filterAdapter);
  }
}
