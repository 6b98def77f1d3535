/*
 * Lists redeemable promotions in onViewCreated with a direct Realm query, filtered by the current
 * school id and sorted by priority, adding one text row per result. Each tap handler keeps only
 * the promotion's id; open() fetches the promotion again, logs the tap and launches
 * ContentActivity with a PROMOTION AppContext. onResume logs a page view. An empty list shows a
 * message instead.
 */
package com.ixmerex.fan.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Promotion;
import com.ixmerex.fan.service.RemoteLogger;

import io.realm.Realm;

/**
 * Gameday offers: the redeemable promotions of the school in use. A tap opens the promotion.
 */
public class RedeemablesFragment extends DrawerActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.drawer_list_screen;
    }

    @Override
    protected int title() {
        return R.string.title_gameday_offers;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = view.findViewById(R.id.list);
        Realm realm = Realm.getDefaultInstance();
        try {
            // sort("priority") is ascending by default, so lower priority values come first.
            for (Promotion promotion : realm.where(Promotion.class).equalTo("schoolId", App.getCurrentAppId())
                    .equalTo("redeemable", true).sort("priority").findAll()) {
                TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
                // The id is copied to a plain String because Realm objects stop being usable once
                // the realm is closed in finally; the listener must not touch promotion itself.
                String id = promotion.getId();
                row.setText(promotion.getName());
                row.setOnClickListener(v -> open(id));
                list.addView(row);
            }
        } finally {
            realm.close();
        }
        if (list.getChildCount() == 0) {
            TextView empty = view.findViewById(R.id.empty_text);
            empty.setText(R.string.no_gameday_offers);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteLogger.logPageView(RemoteLogger.Page.my_gameday_offers_page);
    }

    private void open(String id) {
        Promotion promotion = App.dataService().fetchPromotion(id);
        // The promotion may have been removed between listing and tapping; in that case the tap
        // does nothing.
        if (promotion == null) {
            return;
        }
        RemoteLogger.logPromotionEvent(RemoteLogger.RemoteLogEvent.promotion_tap, promotion, RemoteLogger.Screen.promotion_list);
        MainActivity.launch(getActivity(), new AppContext(ViewType.PROMOTION, id, Promotion.class.getName()), ContentActivity.class);
    }
}
