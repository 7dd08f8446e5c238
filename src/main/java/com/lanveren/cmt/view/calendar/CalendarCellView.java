/*
 * A calendar day cell whose look is driven by custom drawable states rather than by code that sets
 * colors. Each setter stores one flag and calls refreshDrawableState, which makes the framework
 * rebuild the state through onCreateDrawableState. That method adds the attr for every flag that
 * is set, so state-list drawables and colors can style selectable, current-month, today,
 * highlighted and range first, middle or last cells.
 */
package com.lanveren.cmt.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.view.calendar.CalendarCellInfo.RangeState;

public class CalendarCellView extends TextView {

	/**
	 * Each set holds one custom attr, merged into the drawable state while the matching flag is
	 * on.
	 */
	private static final int[] stateSelectableSet = new int[] {R.attr.state_selectable };
	private static final int[] stateCurrentMonthSet = new int[] {R.attr.state_current_month };
	private static final int[] stateTodaySet = new int[] {R.attr.state_today };
	private static final int[] stateHighlightedSet = new int[] {R.attr.state_highlighted };
	private static final int[] stateRangeFirstSet = new int[] {R.attr.state_range_first };
	private static final int[] stateRangeMiddleSet = new int[] {R.attr.state_range_middle };
	private static final int[] stateRangeLastSet = new int[] {R.attr.state_range_last };

	public CalendarCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private boolean selectable = false;
	private boolean currentMonth = false;
	private boolean today = false;
	private boolean highlighted = false;
	/**
	 * NONE adds no range state, since only FIRST, MIDDLE and LAST map to an attr.
	 */
	private RangeState rangeState = RangeState.NONE;
	
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		refreshDrawableState();
	}

	public void setCurrentMonth(boolean currentMonth) {
		this.currentMonth = currentMonth;
		refreshDrawableState();
	}

	public void setToday(boolean today) {
		this.today = today;
		refreshDrawableState();
	}

	public void setRangeState(RangeState rangeState) {
		this.rangeState = rangeState;
		refreshDrawableState();
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		refreshDrawableState();
	}

	/**
	 * Only three flags can be read back. highlighted and rangeState have setters but no getters.
	 */
	public boolean isCurrentMonth() {
		return currentMonth;
	}
	
	public boolean isToday() {
		return today;
	}
	
	public boolean isSelectable() {
		return selectable;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// reserve room for the custom states merged below
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
		// At most five custom states can be added together: four flags plus one range state, which
		// is the extra room of 5 requested above. For example, a selectable, current-month,
		// highlighted cell for today that starts a range merges all five after the base states.
		if (selectable) mergeDrawableStates(drawableState, stateSelectableSet);
		if (currentMonth) mergeDrawableStates(drawableState, stateCurrentMonthSet);
		if (today) mergeDrawableStates(drawableState, stateTodaySet);
		if (highlighted) mergeDrawableStates(drawableState, stateHighlightedSet);
		if (rangeState == RangeState.FIRST) mergeDrawableStates(drawableState, stateRangeFirstSet);
		else if (rangeState == RangeState.MIDDLE) mergeDrawableStates(drawableState, stateRangeMiddleSet);
		else if (rangeState == RangeState.LAST) mergeDrawableStates(drawableState, stateRangeLastSet);
		return drawableState;
	}
}
