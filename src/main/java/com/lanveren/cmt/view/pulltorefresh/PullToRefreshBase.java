package com.lanveren.cmt.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view between a header and a footer label. Dragging down while the content
 * is at its top refreshes from the start; dragging up at its end (Mode.BOTH only) loads more.
 * The refresh stays on, and further pulls are ignored, until onRefreshComplete() is called.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, BOTH
	}

	/**
	 * The pull-down side starts again, the pull-up side loads more.
	 */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int NONE = 0, START = 1, END = 2;

	FrameLayout contentFrame;
	T refreshableView;
	private TextView headerView;
	private TextView footerView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private int pullSide = NONE;
	private float downY;
	private int touchSlop;
	private int releaseDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = createLabel(context);
		footerView = createLabel(context);
		contentFrame = new FrameLayout(context);
		refreshableView = createRefreshableView(context);
		contentFrame.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private TextView createLabel(Context context) {
		TextView label = new TextView(context);
		int padding = releaseDistance / 4;
		label.setPadding(padding, padding, padding, padding);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/**
	 * Starts a refresh from the start, as a pull-down would, and calls the listener's onPullDownToRefresh.
	 * showHeader false refreshes without showing the header label.
	 */
	public void setRefreshing(boolean showHeader) {
		startRefreshing(START);
		headerView.setVisibility(showHeader ? VISIBLE : GONE);
	}

	/**
	 * Ends the refresh: both labels are hidden and pulling is possible again.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		pullSide = NONE;
		headerView.setVisibility(GONE);
		footerView.setVisibility(GONE);
	}

	private void startRefreshing(int side) {
		refreshing = true;
		pullSide = side;
		if (side == START) {
			footerView.setVisibility(GONE);
			showLabel(headerView, "正在刷新...");
			if (listener != null) listener.onPullDownToRefresh(this);
		} else {
			headerView.setVisibility(GONE);
			showLabel(footerView, "正在加载...");
			if (listener != null) listener.onPullUpToRefresh(this);
		}
	}

	private void showLabel(TextView label, String text) {
		label.setText(text);
		label.setVisibility(VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return !refreshing && trackPull(event);
	}

	/**
	 * Also takes the down event when the content does not, so that an empty list can be pulled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !refreshing && (trackPull(event) || event.getAction() == MotionEvent.ACTION_DOWN);
	}

	/**
	 * Follows one gesture and returns true while it is a pull. The side is chosen by the first
	 * move past the touch slop; letting go farther than releaseDistance starts the refresh.
	 */
	private boolean trackPull(MotionEvent event) {
		float distance = event.getY() - downY;
		boolean released = (pullSide == END ? -distance : distance) > releaseDistance;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pullSide = NONE;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (pullSide == NONE && distance > touchSlop && isReadyForPullStart()) {
				pullSide = START;
			} else if (pullSide == NONE && -distance > touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
				pullSide = END;
			}
			if (pullSide == START) {
				showLabel(headerView, released ? "松开刷新" : "下拉刷新");
			} else if (pullSide == END) {
				showLabel(footerView, released ? "松开加载更多" : "上拉加载更多");
			}
			return pullSide != NONE;
		case MotionEvent.ACTION_UP:
			if (pullSide == NONE) return false;
			if (released) {
				startRefreshing(pullSide);
			} else {
				onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			onRefreshComplete();
			return false;
		default:
			return pullSide != NONE;
		}
	}
}
