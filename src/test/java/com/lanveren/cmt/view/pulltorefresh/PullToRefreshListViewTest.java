/*
 * Checks which refresh callbacks PullToRefreshListView fires for drags in each mode, using
 * CarSteps.drag with a start and an end position. A refresh must be completed with
 * onRefreshComplete before another pull counts, a pull up counts only in Mode.BOTH, and a short
 * drag counts for nothing.
 */
package com.lanveren.cmt.view.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanveren.cmt.activity.CarSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    /**
     * Records each callback in order, as down or up.
     */
    final List<String> calls = new ArrayList<String>();

    final PullToRefreshBase.OnRefreshListener2<ListView> listener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        public void onPullDownToRefresh(PullToRefreshBase<ListView> view) { calls.add("down"); }
        public void onPullUpToRefresh(PullToRefreshBase<ListView> view) { calls.add("up"); }
    };

    @Test
    public void pullsCallTheirSideOncePerRefreshAndPullUpOnlyInBothMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"1", "2"}));
        view.setOnRefreshListener(listener);
        ShadowLooper.idleMainLooper();

        view.setRefreshing(true);
        CarSteps.drag(view, 100, 400);  // ignored while the first refresh runs
        // setRefreshing(true) on its own calls the pull-down listener once; the drag made during
        // that refresh adds nothing.
        assertEquals("[down]", calls.toString());

        view.onRefreshComplete();
        CarSteps.drag(view, 100, 400);
        view.onRefreshComplete();
        CarSteps.drag(view, 400, 100);  // pull up: off in PULL_FROM_START
        // Only the downward drag refreshed; the upward one does not refresh in the default mode.
        assertEquals("[down, down]", calls.toString());

        view.setMode(PullToRefreshBase.Mode.BOTH);
        CarSteps.drag(view, 400, 100);
        assertEquals("[down, down, up]", calls.toString());
        view.onRefreshComplete();
        // A move of 20, where a move of 300 refreshed, leaves the callbacks unchanged.
        CarSteps.drag(view, 100, 120);  // too short to refresh
        assertEquals("[down, down, up]", calls.toString());
    }
}
