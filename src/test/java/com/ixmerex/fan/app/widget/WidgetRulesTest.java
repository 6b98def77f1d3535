/*
 * Checks three widget rules under Robolectric: a click listener that drops repeat clicks within a
 * time window, a view pager that reports blocked swipes when paging is off, and a divider
 * decoration's row offsets. Time moves through ShadowSystemClock, touches are synthesised as whole
 * down, move, move, up gestures, and the divider list is measured and laid out by hand so
 * decorations are applied without a window.
 */
package com.ixmerex.fan.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

/** The rules the widgets carry: the click debounce, the pager's swipe gate and the divider offsets. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void debouncingListenerDropsClicksWithinTheWindow() {
        int[] clicks = {0};
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                clicks[0]++;
            }
        };
        View view = new View(context);
        listener.onClick(view);
        // One millisecond short of the window the second click is dropped; the click at exactly
        // DEBOUNCE_MS after the first goes through, so the dropped click does not restart the
        // window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(DebouncingOnClickListener.DEBOUNCE_MS - 1));
        listener.onClick(view);
        assertEquals(1, clicks[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        listener.onClick(view);
        assertEquals(2, clicks[0]);
    }

    @Test
    public void disabledPagerReportsOneCantSwipePerDrag() {
        CustomViewPager pager = new CustomViewPager(context, null);
        int[] reports = {0};
        pager.setCantSwipteListener(() -> reports[0]++);
        // Three times the touch slop is clearly a swipe, while the 1 px drag below stays inside
        // the slop.
        float far = ViewConfiguration.get(context).getScaledTouchSlop() * 3f;

        drag(pager, far);
        assertEquals("paging on: no report", 0, reports[0]);

        pager.setPagingEnabled(false);
        // Turning paging off also disables the view itself.
        assertFalse(pager.isEnabled());
        drag(pager, 1f);
        assertEquals("within the touch slop: no report", 0, reports[0]);
        drag(pager, far);
        // The drag has two moves past the slop yet gives one report, so reporting happens once per
        // drag.
        assertEquals(1, reports[0]);
        drag(pager, -far);
        // Direction does not matter: a drag the other way is reported too.
        assertEquals(2, reports[0]);
    }

    private static void drag(CustomViewPager pager, float dx) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 50f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100f + dx / 2, 50f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100f + dx, 50f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100f + dx, 50f, 0));
    }

    @Test
    public void dividersGoBetweenRowsAndOptionallyAtTheEnds() {
        int size = context.getDrawable(R.drawable.ic_toolbar_map).getIntrinsicHeight();
        // Without end dividers the first row has no top offset and the last no bottom one; each
        // later row gets one divider above it.
        assertEquals("[0, " + size + ", " + size + "]", offsets(false, false));
        // With both ends on, the first row gains a top divider and the last a bottom one, so its
        // total is two sizes.
        assertEquals("[" + size + ", " + size + ", " + 2 * size + "]", offsets(true, true));
    }

    /** The top decoration of each of three rows, the last one's plus its bottom decoration. */
    private String offsets(boolean first, boolean last) {
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new DividerItemDecoration(context, R.drawable.ic_toolbar_map, first, last));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Rows are 10 px high in a 500 px list, so all three are laid out as children.
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Explicit measure and layout make the layout manager apply the decorations; getChildAt
        // then gives rows in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
        int[] result = new int[3];
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            result[i] = layoutManager.getTopDecorationHeight(row) + (i == 2 ? layoutManager.getBottomDecorationHeight(row) : 0);
        }
        return Arrays.toString(result);
    }
}
