package com.ixmerex.fan.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A banner from the school's ad server (Google Ad Manager). The loaded banner of each DFPAd is
 * kept, so a list row bound again shows it without a new request, until clearAdViewMap drops them.
 */
public class DFPAd extends FrameLayout {
    private static final Map<DFPAd, PublisherAdView> adViewMap = new WeakHashMap<>();

    private String adUnitId;

    public DFPAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void clearAdViewMap() {
        for (PublisherAdView adView : adViewMap.values()) {
            adView.destroy();
        }
        adViewMap.clear();
    }

    public void init(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Shows this view's banner for the ad unit given to init, loading it if it has none yet.
     */
    public void bind() {
        PublisherAdView adView = adViewMap.get(this);
        if (adView != null && adView.getAdUnitId().equals(adUnitId)) {
            return;
        }
        if (adView != null) {
            adView.destroy();
        }
        removeAllViews();
        adView = new PublisherAdView(getContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSizes(AdSize.BANNER);
        adView.loadAd(new PublisherAdRequest.Builder().build());
        adViewMap.put(this, adView);
        addView(adView);
    }
}
