/*
 * A sponsor image view that looks up the ad for a unit, hides itself and an optional parent when
 * there is none, opens the ad's link on tap and logs an impression when it turns active. The ad
 * field, set by setupAd, is shared by the click listener, getUrl, isSetup and setActive, so all of
 * them do nothing or return null or false until an ad is found. setParent and setSource must be
 * called before setupAd, since setupAd reads both.
 */
package com.ixmerex.fan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.service.ImageLoader;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.realm.Ad;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.common.base.Strings;

/**
 * A sponsor image for one ad unit. setupAd shows it (and its parent) only when the school has an
 * ad for the unit; a tap opens the ad's link, and each activation counts as one impression.
 */
public class StaticAd extends AppCompatImageView {
    /** Source of a sponsor logo, fitted inside the view instead of filling it. */
    private static final int SOURCE_LOGO = 1;

    /**
     * Null until setupAd finds an ad for the unit, and null again after a lookup that finds none.
     */
    private Ad ad;
    private ViewGroup parent;
    private int source;
    private boolean active;

    public StaticAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // A tap does nothing without an ad or with an empty link, so no tap is logged either.
            if (ad != null && !Strings.isNullOrEmpty(ad.getUrl())) {
                RemoteLogger.logStaticAdClicked(RemoteLogger.RemoteLogEvent.static_ad_tap, ad.getId(), ad.getUnit(), ad.getKey(), ad.getUrl());
                UiUtil.openInternalWebview(getContext(), ad.getUrl());
            }
        });
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setupAd(String unit) {
        ad = App.dataService().fetchAdByUnit(unit);
        int visibility = ad == null ? GONE : VISIBLE;
        setVisibility(visibility);
        // Without a parent only this view is hidden or shown.
        if (parent != null) {
            parent.setVisibility(visibility);
        }
        if (ad != null) {
            // Any source other than SOURCE_LOGO, including the default 0, uses the default loading
            // strategy.
            ImageLoader.load(ad.getImage(), this, source == SOURCE_LOGO ? ImageLoadingStrategy.CENTER_INSIDE : ImageLoadingStrategy.DEFAULT_STRATEGY);
        }
    }

    /**
     * The ad of one item, such as a team: its unit is the prefix followed by the item's id.
     */
    public void setupAd(String unitPrefix, String id) {
        setupAd(unitPrefix + id);
    }

    public boolean isSetup() {
        return ad != null;
    }

    public String getUrl() {
        return ad == null ? null : ad.getUrl();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // Logs only on the change from inactive to active: setActive(true) twice logs once, while
        // true, false, true logs twice. The flag is stored even when no ad is set, so that
        // activation never logs an impression later.
        if (active && !this.active && ad != null) {
            RemoteLogger.logStaticAdViewed(RemoteLogger.RemoteLogEvent.static_ad_impression, ad.getId(), ad.getUnit(), ad.getKey());
        }
        this.active = active;
    }
}
