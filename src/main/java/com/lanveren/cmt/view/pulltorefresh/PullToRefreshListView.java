package com.lanveren.cmt.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes on pull down and loads more on pull up.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The list puts an empty view given to it beside itself, so that the view can show whether it
	 * comes through setEmptyView here or on getRefreshableView().
	 */
	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context) {
			@Override
			public void setEmptyView(View emptyView) {
				if (emptyView.getParent() == null) {
					contentFrame.addView(emptyView);
				}
				super.setEmptyView(emptyView);
			}
		};
	}

	@Override
	protected boolean isReadyForPullStart() {
		View first = refreshableView.getChildAt(0);
		return first == null || (refreshableView.getFirstVisiblePosition() == 0
				&& first.getTop() >= refreshableView.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		int count = refreshableView.getChildCount();
		View last = refreshableView.getChildAt(count - 1);
		return last == null || (refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom());
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setEmptyView(View emptyView) {
		refreshableView.setEmptyView(emptyView);
	}
}
