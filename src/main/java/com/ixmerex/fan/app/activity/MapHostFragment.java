/*
 * Builds a tappable list of map spots in onViewCreated: arenas sorted by name first, then the
 * places of every PlaceSubTypeEnum value in enum order, each row made by addRow. A tap logs a
 * directions event and hands a geo URI to UiUtil.openExternalLink. onResume logs the page view
 * each time the screen comes back. When no row was added, an empty-text message is shown instead
 * of the list.
 */
package com.ixmerex.fan.app.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.BaseMarker;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.PlaceSubTypeEnum;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.service.RemoteLogger;

import io.realm.Sort;

/**
 * The venue map, as a list: the school's arenas, then its places of each kind. A tap opens the
 * device's maps app at the spot.
 */
public class MapHostFragment extends DrawerActivity {

    public static void launch(Activity activity) {
        DrawerActivity.launch(activity, MapHostFragment.class);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.drawer_list_screen;
    }

    @Override
    protected int title() {
        return R.string.title_map;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = view.findViewById(R.id.list);
        for (Arena arena : App.dataService().fetchAllArenas("name", Sort.ASCENDING)) {
            addRow(list, arena.getName(), arena.getLatitude(), arena.getLongitude());
        }
        // Place rows follow the enum's declaration order, so reordering PlaceSubTypeEnum reorders
        // this part of the list.
        for (PlaceSubTypeEnum subType : PlaceSubTypeEnum.values()) {
            for (Place place : App.dataService().fetchPlacesBySubType(subType, false, null)) {
                addRow(list, place.getName(), place.getLatitude(), place.getLongitude());
            }
        }
        // Counts the rows actually added, so the empty message appears only when there are no
        // arenas and no places of any subtype.
        if (list.getChildCount() == 0) {
            TextView empty = view.findViewById(R.id.empty_text);
            empty.setText(R.string.no_places);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteLogger.logPageView(RemoteLogger.Page.map_page);
    }

    /**
     * Each row's listener captures its own name and coordinates, so a tap always opens the spot of
     * that row.
     */
    private void addRow(LinearLayout list, String name, double latitude, double longitude) {
        TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
        row.setText(name);
        row.setOnClickListener(v -> {
            RemoteLogger.logGetdirectionsTapEvent(new BaseMarker(name));
            // For latitude 40.5, longitude -74.25 and name Main Gym, the URI becomes
            // geo:40.5,-74.25?q=40.5,-74.25(Main%20Gym). The query repeats the spot so the maps
            // app places a labelled pin, and Uri.encode stops spaces or parentheses in the name
            // from breaking the URI.
            String spot = latitude + "," + longitude;
            UiUtil.openExternalLink(getActivity(), "geo:" + spot + "?q=" + spot + "(" + Uri.encode(name) + ")");
        });
        list.addView(row);
    }
}
