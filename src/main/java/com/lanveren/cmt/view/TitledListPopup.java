/*
 * Wraps a list adapter in a popup that opens under an anchor view, with an optional title above
 * the list. The content view, list and title are inflated once in the constructor and reused. The
 * setters change them, and show builds a new PopupWindow around that same content each time. The
 * popup's width is read from the anchor at the moment show is called.
 */
package com.lanveren.cmt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.StringUtils;

/**
 * 在anchor下方弹出的，带标题的选择框
 */
public class TitledListPopup {

	private Context context;
	private PopupWindow popupWindow;
	private View anchor;
	private LayoutInflater inflater;
	private ListView listView;
	private TextView titleView;
	private View contentView;
	/**
	 * False by default, so the popup takes the anchor's current width.
	 */
	private boolean matchWidth = false;

	public TitledListPopup(Context context, View anchor,
			BaseAdapter baseAdapter) {
		this.context = context;
		this.anchor = anchor;
		this.inflater = LayoutInflater.from(context);
		this.contentView = this.inflater.inflate(R.layout.drop_down_list, null);
		this.listView = (ListView) this.contentView
				.findViewById(R.id.lvDropDown);
		this.titleView = (TextView) this.contentView.findViewById(R.id.tvTitle);
		this.listView.setAdapter(baseAdapter);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		// When StringUtils.isNotEmpty rejects the title, the title view is hidden instead of
		// showing a blank line.
		if (StringUtils.isNotEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 设置宽度匹配窗口父边框
	 */
	public void setMatchWidth(boolean matchWidth) {
		this.matchWidth = matchWidth;
	}

	/**
	 * 设置adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Replaces the adapter given to the constructor.
		this.listView.setAdapter(adapter);
	}

	/**
	 * 显示弹窗
	 */
	public void show() {
		// anchor.getWidth() is 0 until the anchor has been laid out, so with matchWidth false,
		// show must be called after layout.
		this.popupWindow = new PopupWindow(this.contentView,
				this.matchWidth ? LayoutParams.MATCH_PARENT : anchor.getWidth(),
				LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background set, so a touch outside can close the
		// popup.
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setBackgroundDrawable(context.getResources()
				.getDrawable(R.color.transparent));
		this.popupWindow.showAsDropDown(anchor);
	}

	/**
	 * 隐藏
	 */
	public void dismiss() {
		// Guards calls made before any show. Each show replaces the stored popup, so only the most
		// recently created one is dismissed here.
		if (this.popupWindow != null) {
			this.popupWindow.dismiss();
		}
	}
}
