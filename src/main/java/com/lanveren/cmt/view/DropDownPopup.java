/*
 * Shows a list of strings in a popup directly under a text view as soon as an instance is
 * constructed, and switches the text view's right arrow to the blue up arrow while it is open. A
 * row click goes to DropDownItemClickListener, which closes the popup, copies the picked string
 * into the text view and calls onItemSelected. A dismissal goes to DropDownDismissListener, which
 * restores the gray down arrow. The package-private fields are shared state that both listeners
 * read.
 */
package com.lanveren.cmt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.DropDownAdapter;

import java.util.List;

public class DropDownPopup {

	TextView textView;
	PopupWindow popupWindow;
	List<String> items;
	Context context;
	private LayoutInflater inflater;
	
	/**
	 * Both listeners keep a reference to this object and read its fields only when an event fires,
	 * by which time the constructor has set them.
	 */
	private PopupWindow.OnDismissListener dismissListener = new DropDownDismissListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new DropDownItemClickListener(this);

	Drawable icon;

	public DropDownPopup(Context context, List<String> items, TextView textView, Drawable icon) {
		this.items = items;
		this.context = context;
		this.textView = textView;
		this.inflater = LayoutInflater.from(context);
		this.icon = icon;
		// The popup opens during construction, so creating an instance is the only way to show it.
		showDropDown();
	}

	private void showDropDown() {
		textView.setCompoundDrawablesWithIntrinsicBounds(icon, null,
				context.getResources().getDrawable(R.drawable.ic_arrow_up_blue), null);
		View view = this.inflater.inflate(R.layout.drop_down_list, null);
		ListView listView = (ListView)view.findViewById(R.id.lvDropDown);
		
		DropDownAdapter adapter = new DropDownAdapter(this.context, this.items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this.itemClickListener);

		// The popup spans the parent's full width, and its height fits the list rows.
		this.popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.popupWindow.setFocusable(true);
		// Focusable and outside-touchable with a background set, so a touch outside can close the
		// popup, which then runs the dismiss listener.
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setOnDismissListener(this.dismissListener);
		this.popupWindow.setBackgroundDrawable(this.context.getResources().getDrawable(R.color.transparent));

		this.popupWindow.showAsDropDown(textView);
	}

	/**
	 * This hook runs after a row is picked, with that row's index in items. It is empty here, so a
	 * subclass overrides it to react to the choice.
	 */
	protected void onItemSelected(int index) {
		
	}
}
