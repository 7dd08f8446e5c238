package com.lanveren.cmt.view.calendar;

import android.view.View;

class CellClickListener implements View.OnClickListener {
	final CalendarPickerView picker;

	CellClickListener(CalendarPickerView owner) {
		this.picker = owner;
	}

	/**
	 * Each day cell carries its CalendarCellInfo as tag.
	 */
	@Override
	public void onClick(View cell) {
		picker.onCellClicked((CalendarCellInfo) cell.getTag());
	}
}
