/*
 * Checks that the filter adapters keep their choices in their own state rather than in the row
 * checkboxes, so rebinding or a recycled row still shows the right ticks. show hosts an adapter in
 * a ListView on a bare activity and runs the main looper so the rows are laid out; rebind notifies
 * the adapter and runs the looper again.
 */
package com.lanveren.cmt.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lanveren.cmt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FilterAdaptersTest {

    static ListView show(BaseListAdapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        // Running the looper lays out the rows, so getChildAt can return them.
        ShadowLooper.idleMainLooper();
        return list;
    }

    static CheckBox box(View row) {
        return (CheckBox) row.findViewById(R.id.cbFilterCommon);
    }

    static void rebind(ListView list) {
        ((BaseListAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        // Rows are rebound from the adapter's state, not from whatever the old checkboxes held.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCommonFilterStaysChosenUnderItsKeyAcrossRebinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The selection holds keys rather than labels: ticking 有优惠活动 gives the key 有优惠.
        CommonFilterAdapter adapter = new CommonFilterAdapter(activity, Arrays.asList("已入驻车名堂", "有优惠活动", "可办理会员卡"));
        ListView list = show(adapter);
        box(list.getChildAt(1)).performClick();
        rebind(list);

        assertTrue(box(list.getChildAt(1)).isChecked());
        assertFalse(box(list.getChildAt(0)).isChecked());
        assertEquals(new HashSet<String>(Arrays.asList("有优惠")), adapter.getSelected());
    }

    @Test
    public void aGroupKeepsAtMostThreeChoicesAcrossRebinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Set<String> chosen = new HashSet<String>();
        // The adapter writes its choices into the set passed in, so the test reads chosen
        // directly.
        SelectableFilterAdapter adapter = new SelectableFilterAdapter(activity, Arrays.asList("a", "b", "c", "d"), chosen);
        ListView list = show(adapter);
        // Clicking four rows keeps only the first three, and the fourth box is left unchecked.
        for (int i = 0; i < 4; i++) {
            box(list.getChildAt(i)).performClick();
        }
        assertFalse(box(list.getChildAt(3)).isChecked());
        assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c")), chosen);

        // the unchecked row recycled for a chosen label while three are chosen
        assertTrue(box(adapter.getView(0, list.getChildAt(3), list)).isChecked());
        // A full rebind leaves the same three choices in place.
        rebind(list);
        assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c")), chosen);
    }
}
