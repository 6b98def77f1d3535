/*
 * Checks the affiliation adapter's click handling outside any screen flow. One row is built and
 * bound from a one-item list, then tapped twice. The test confirms that the item's selected flag
 * and the check mark follow each tap, and that the listener receives the key with a "+" on select
 * and a "-" on deselect.
 */
package com.ixmerex.fan.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.SegmentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tap on an affiliation row toggles the item and reports its key as selected, then deselected.
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentsAdapterTest {

    @Test
    public void tapTogglesItemAndReportsKey() {
        // The activity is only built, not started. It serves as a themed context so the row layout
        // can inflate.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        SegmentItem item = new SegmentItem("Alumni", false, "alumni", 0);
        List<String> events = new ArrayList<>();
        SegmentsAdapter adapter = new SegmentsAdapter(activity, Arrays.asList(item), new SegmentsAdapter.OnSegmentItemSelectedListener() {
            @Override
            public void onSegmentItemSelected(String key) {
                events.add("+" + key);
            }

            @Override
            public void onSegmentItemDeselected(String key) {
                events.add("-" + key);
            }
        }, false);

        // The holder is created against a bare FrameLayout parent with view type 0 and bound to
        // position 0, the only item.
        SegmentsAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        // The item starts unselected, so its check mark is invisible before any tap.
        assertEquals(View.INVISIBLE, holder.checkMark.getVisibility());

        holder.itemView.performClick();
        assertTrue(item.isSelected());
        assertEquals(View.VISIBLE, holder.checkMark.getVisibility());

        // The second tap on the same row deselects it, so the listener log holds exactly one
        // select followed by one deselect.
        holder.itemView.performClick();
        assertFalse(item.isSelected());
        assertEquals(Arrays.asList("+alumni", "-alumni"), events);
    }
}
