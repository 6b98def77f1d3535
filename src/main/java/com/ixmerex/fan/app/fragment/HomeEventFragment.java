/*
 * Shows the home screen's events in a horizontal list that snaps one card at a time. onCreateView
 * builds the list in code, finds the nearest ancestor that is a BaseActivity for the adapter, and
 * loads the events. updateAdapter reloads the events and scrolls to the adapter's home index. It
 * can be called from outside before or after the view exists.
 */
package com.ixmerex.fan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.adapter.HomeScreenEventsAdapter;

/**
 * The home screen's event cards, side by side one card at a time, opened on the home card.
 */
public class HomeEventFragment extends Fragment {
    private HomeScreenEventsAdapter adapter;
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fragment host = getParentFragment();
        // Walks up through parent fragments. If none is a BaseActivity, host ends as null and the
        // adapter receives null.
        while (host != null && !(host instanceof BaseActivity)) {
            host = host.getParentFragment();
        }
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // PagerSnapHelper settles each fling on a single card, much like a pager.
        new PagerSnapHelper().attachToRecyclerView(list);
        adapter = new HomeScreenEventsAdapter(getActivity(), (BaseActivity) host);
        list.setAdapter(adapter);
        updateAdapter();
        return list;
    }

    /** Reloads the home screen's events and shows the home card. */
    public void updateAdapter() {
        // Does nothing if called before onCreateView has built the adapter.
        if (adapter == null) {
            return;
        }
        adapter.updateEvents(App.dataService().fetchHomeScreenEventsNoFilters());
        // A negative home index is clamped; for example, -1 scrolls to position 0.
        list.scrollToPosition(Math.max(adapter.getHomeIndex(), 0));
    }
}
