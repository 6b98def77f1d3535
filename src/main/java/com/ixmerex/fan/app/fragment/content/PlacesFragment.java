/*
 * Builds rows for places, walking every PlaceSubTypeEnum value and keeping those the context
 * allows. An arena id from the context's parent also narrows the fetch to that arena. Each row
 * remembers its subtype, which open passes on when it falls back to the place's detail screen.
 */
package com.ixmerex.fan.app.fragment.content;

import android.view.View;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.MainActivity;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DeepLinkUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.PlaceSubTypeEnum;
import com.ixmerex.fan.model.realm.Place;

/**
 * The places of the context's kind (tickets and gates, concessions, merchandise), or all those of
 * the arena a deep link names (the context's parent). A tap opens the place as the More menu's
 * tickets row does: its deep link, else its springboard URL in the in-app browser, else its detail.
 */
public class PlacesFragment extends ContentListFragment {

    @Override
    protected int defaultTitle() {
        return R.string.title_places;
    }

    @Override
    protected void showItems() {
        AppContext appContext = getAppContext();
        // A non-null parent id switches the fetch into arena-filtered mode.
        String arenaId = appContext.getParentId();
        for (PlaceSubTypeEnum subType : PlaceSubTypeEnum.values()) {
            // A null subtype in the context means every subtype is listed, grouped in the enum's
            // declared order.
            if (appContext.getPlaceSubTypeEnum() == null || appContext.getPlaceSubTypeEnum() == subType) {
                // The flag is true exactly when an arena id is present, so it always agrees with
                // the id passed next to it.
                for (Place place : App.dataService().fetchPlacesBySubType(subType, arenaId != null, arenaId)) {
                    addRow(place.getName(), v -> open(v, place, subType));
                }
            }
        }
        showEmptyText();
    }

    private void open(View view, Place place, PlaceSubTypeEnum subType) {
        // First match wins: a deep link beats the springboard flag, which beats the detail screen.
        if (place.getDeepLinkResource() != null) {
            DeepLinkUtil.handleDeepLink(getActivity(), view, place.getDeepLinkResource());
        } else if (place.getSpringboardToUrl() != null && place.getSpringboardToUrl()) {
            UiUtil.openInternalWebview(getActivity(), place.getUrl());
        } else {
            AppContext appContext = new AppContext(ViewType.PLACE, place.getId(), Place.class.getName());
            appContext.setTitle(place.getName());
            // The subtype the row was listed under is carried into the place screen's context.
            appContext.setPlaceSubTypeEnum(subType);
            MainActivity.launch(getActivity(), appContext, ContentActivity.class);
        }
    }
}
