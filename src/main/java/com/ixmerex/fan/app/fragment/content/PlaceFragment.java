/*
 * Shows one place, looked up by the context's id, as rows: one per inventory item, and then a
 * website row when the place has a URL. The title switches to the place's name once the place is
 * found.
 */
package com.ixmerex.fan.app.fragment.content;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.realm.Inventory;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.common.base.Strings;

/**
 * One place: what it offers (a tap opens the item's page in the in-app browser) and its own page.
 */
public class PlaceFragment extends ContentListFragment {

    @Override
    protected int defaultTitle() {
        return R.string.title_places;
    }

    @Override
    protected void showItems() {
        // If no place has this id, no rows are added and the default title stays.
        Place place = App.dataService().fetchPlace(getAppContext().getId());
        if (place != null) {
            setTitle(place.getName());
            for (Inventory inventory : App.dataService().fetchInventoriesForPlace(place.getId())) {
                addRow(inventory.getName(), v -> {
                    // The tap is logged with both the item and its place before the page opens.
                    RemoteLogger.logInventoryItemTappedEvent(inventory, place);
                    UiUtil.openInternalWebview(getActivity(), inventory.getUrl());
                });
            }
            // The website row always comes after the inventory rows and only appears for a
            // non-empty URL.
            if (!Strings.isNullOrEmpty(place.getUrl())) {
                addRow(getString(R.string.place_website), v -> UiUtil.openInternalWebview(getActivity(), place.getUrl()));
            }
        }
        showEmptyText();
    }
}
