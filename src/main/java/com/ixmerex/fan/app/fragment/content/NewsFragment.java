/*
 * Merges four Firestore feeds into one list and shows it, with an optional team filter.
 * onPageSetup reads the team id from the context, then registers this fragment as the single
 * callback for all four feeds. Each feed's batch passes through handleNewItem, where it is
 * filtered and merged into a map keyed by item id, and then the whole list is rebuilt. An empty or
 * failed feed still rebuilds the list, from what the other feeds have already delivered. The four
 * feeds registered in onPageSetup are the four unregistered in onDestroyView.
 */
package com.ixmerex.fan.app.fragment.content;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.aggregatedfeed.twitter.AggregatedFeedCallback;
import com.ixmerex.fan.app.adapter.aggregatedfeed.AggregatedFeedItem;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.firestore.FirestoreService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news feed: the school's own news, articles, Instagram posts and news videos from the
 * Firestore feeds, newest first; opened from a team's page, only that team's. A tap opens the
 * item's link in the in-app browser. The feeds are left when the screen goes.
 */
public class NewsFragment extends ContentListFragment implements AggregatedFeedCallback {
    /**
     * Keyed by item id, so an item delivered again, by the same feed or another, replaces the
     * earlier copy instead of showing twice.
     */
    private final Map<String, AggregatedFeedItem> items = new LinkedHashMap<>();
    private FirestoreService firestoreService;
    /**
     * Stays null unless the screen was opened from a team's page; null means no team filter.
     */
    private String teamId;

    @Override
    protected int defaultTitle() {
        return R.string.home_news;
    }

    @Override
    protected void onPageSetup() {
        AppContext appContext = getAppContext();
        // The id is taken as a team id only when the arguments carry from_team_details set to
        // true; with no arguments or the flag false, every item is kept.
        if (appContext.getArguments() != null && appContext.getArguments().getBoolean("from_team_details")) {
            teamId = appContext.getId();
        }
        super.onPageSetup();
        RemoteLogger.logNewsPageView();
        // each feed hands its own items to the one callback, which keeps them all
        firestoreService = new FirestoreService(getActivity());
        firestoreService.registerForCustomNews(this);
        firestoreService.registerForNews(this);
        firestoreService.registerForInstagram(this);
        firestoreService.registerForVideoNews(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each feed registered in onPageSetup is released here, once the view is gone.
        firestoreService.unregisterForFirestoreCustomNews();
        firestoreService.unregisterForFirestoreNews();
        firestoreService.unregisterForFirestoreInstagram();
        firestoreService.unregisterForFirestoreVideoNews();
    }

    @Override
    protected void showItems() {
        // showItems runs on every feed callback, so old rows are cleared and the list is rebuilt
        // from the whole map each time.
        list.removeAllViews();
        List<AggregatedFeedItem> shown = new ArrayList<>(items.values());
        // Newest first: epochs 100, 300 and 200 are shown in the order 300, 200, 100.
        shown.sort(Comparator.comparingLong(AggregatedFeedItem::getEpoch).reversed());
        for (AggregatedFeedItem item : shown) {
            addRow(item.getTitle(), v -> UiUtil.openInternalWebview(getActivity(), item.getUrl()));
        }
        showEmptyText();
    }

    @Override
    public void handleNewItem(ArrayList<AggregatedFeedItem> newItems) {
        for (AggregatedFeedItem item : newItems) {
            // Null items are skipped; with teamId "7", an item whose team id is "7" is kept, while
            // one with "8" or a null team id is dropped.
            if (item != null && (teamId == null || teamId.equals(item.getTeamId()))) {
                items.put(item.getId(), item);
            }
        }
        showItems();
    }

    @Override
    public void handleNoItems() {
        // No new items still rebuilds the list, so the rows or the empty text reflect what the
        // other feeds have supplied.
        showItems();
    }

    @Override
    public void handleError() {
        showItems();
    }
}
