/*
 * Renders placeholder cards shown at the list ends or when no events exist, picking the message
 * from the model's id. Back-home smooth-scrolls the RecyclerView passed at construction to the
 * adapter's home index. Preferences opens the event-types segment screen after a 200 ms delay.
 * Schedule launches the events list. The card itself gets no click listener, since
 * newOnClickListener() returns null.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.SegmentsHostFragment;
import com.ixmerex.fan.app.databinding.HomeScreenEndCardBinding;
import com.ixmerex.fan.app.model.Segment;
import com.ixmerex.fan.app.model.SegmentManager;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.service.RemoteLogger;

/**
 * Holder for the special first, last and no-events cards.
 */
public class HomeScreenEndCardViewHolder extends EventViewHolder {
    private HomeScreenEndCardBinding viewBinding;
    private Context context;
    private RecyclerView recyclerView;


    public HomeScreenEndCardViewHolder(Context context, ViewGroup parent, HomeScreenEndCardBinding viewBinding, EventAdapter adapter, RecyclerView recyclerView) {
        super(viewBinding.getRoot(), adapter);
        this.context = context;
        this.recyclerView = recyclerView;
        this.viewBinding = viewBinding;
    }

    @Override
    public View.OnClickListener newOnClickListener() {
        return null;
    }

    @Override
    public void reset() {
        // Clears the message and all button listeners so nothing from a previous bind remains.
        viewBinding.message.setText("");
        itemView.setOnClickListener(null);
        viewBinding.backHome.setOnClickListener(null);
        viewBinding.preferences.setOnClickListener(null);
        viewBinding.schedule.setOnClickListener(null);
    }

    @Override
    protected void bind(Event modelObject, Binding binding) {
        // Ids are compared ignoring case. An unrecognised id only clears the message and leaves
        // the back-home button's visibility as it was.
        if (modelObject.getId().equalsIgnoreCase("FIRST_CARD")) {
            viewBinding.message.setText(context.getString(R.string.no_previous_event));
            viewBinding.backHome.setVisibility(View.VISIBLE);
            viewBinding.backHomeContainer.setVisibility(View.VISIBLE);
        } else if (modelObject.getId().equalsIgnoreCase("LAST_CARD")) {
            viewBinding.message.setText(context.getString(R.string.no_more_event));
            viewBinding.backHome.setVisibility(View.VISIBLE);
            viewBinding.backHomeContainer.setVisibility(View.VISIBLE);
        } else if (modelObject.getId().equalsIgnoreCase("NO_EVENTS_CARD")) {
            viewBinding.message.setText(context.getString(R.string.no_events_near_user));
            viewBinding.backHome.setVisibility(View.GONE);
            viewBinding.backHomeContainer.setVisibility(View.GONE);
        } else {
            viewBinding.message.setText("");
        }
        viewBinding.backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(contextOf(HomeScreenEndCardViewHolder.this)) {
                    // Aligns the target item's top with the list's start instead of scrolling just
                    // until it becomes visible.
                    @Override protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                // The cast requires the adapter to be a HomeScreenEventsAdapter; a home index of
                // -1 scrolls to position 1 instead.
                int homePos = ((HomeScreenEventsAdapter) adapter).getHomeIndex();
                smoothScroller.setTargetPosition(homePos == -1 ? 1 : homePos);
                recyclerViewOf(HomeScreenEndCardViewHolder.this).getLayoutManager().startSmoothScroll(smoothScroller);
                RemoteLogger.logMainEventButtonTap();
            }
        });

        viewBinding.preferences.setOnClickListener(v -> {
            // Posts after 200 ms on the current thread's looper. The cast below requires the
            // context to be a NavigationActivity.
            new Handler().postDelayed(() -> {
                SegmentManager segmentManager = new SegmentManager(context);
                Segment segment = segmentManager.buildSegmentsFor(UiUtil.SegmentType.EVENT_TYPES, true);
                Bundle args = new Bundle();
                args.putParcelable("segment", segment);
                ((NavigationActivity) context).navigateToNewScreen(new SegmentsHostFragment(), args);
                RemoteLogger.logPreferencesButtonTap();
            }, 200);
        });

        viewBinding.schedule.setOnClickListener(v -> {
            AppContext appContext = new AppContext(ViewType.EVENTS);
            appContext.getViewType().launchActivity(context, appContext, v, ContentActivity.class);
            RemoteLogger.logHomeScheduleButtonTap();
        });

        // Tints each button with the colour that contrasts best against black.
        viewBinding.backHome.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context,R.color.black)));
        viewBinding.preferences.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context,R.color.black)));
        viewBinding.schedule.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context,R.color.black)));
    }

    /**
     * Static accessors that let the anonymous back-home listener reach the holder's fields.
     */
    static Context contextOf(HomeScreenEndCardViewHolder viewHolder) {
        return viewHolder.context;
    }

    static RecyclerView recyclerViewOf(HomeScreenEndCardViewHolder viewHolder) {
        return viewHolder.recyclerView;
    }

}
