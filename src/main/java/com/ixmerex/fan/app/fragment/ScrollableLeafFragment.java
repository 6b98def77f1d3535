/*
 * Base for fragments whose header image sits under a scroll view and moves and fades as the page
 * scrolls. bindBaseViews finds the views, caches the image height once, hooks the scroll callbacks
 * and a post-layout reset, then calls setupPage. Each offset reaches onScrollChanged, which clamps
 * the overlay and image shifts and passes the offset on to changeAlpha and translateTitleArea.
 */
package com.ixmerex.fan.app.fragment;

import android.content.BroadcastReceiver;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.fan.app.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

public abstract class ScrollableLeafFragment extends UpdateableFragment implements ObservableScrollViewCallbacks, TopLevelFragment {
    /**
     * Stays -1 until getImageHeight is first asked, then is kept across rebinds.
     */
    protected int imageHeight = -1;
    ImageView image;
    View overlay;
    ObservableScrollView scroll;
    TextView title;
    TextView description;

    @Override
    public void onDownMotionEvent() {
    }

    protected abstract int getImageHeight();

    protected abstract void setupPage();

    @Override
    public void bindBaseViews(View view) {
        super.bindBaseViews(view);
        this.image = (ImageView) view.findViewById(R.id.image);
        this.scroll = (ObservableScrollView) view.findViewById(R.id.scroll);
        this.overlay = view.findViewById(R.id.overlay);
        this.title = (TextView) view.findViewById(R.id.title);
        this.description = (TextView) view.findViewById(R.id.description);
        getActivity().setTitle(null);
        this.scroll.setScrollViewCallbacks(this);
        // Runs once view heights are known, so the first onScrollChanged sees real sizes.
        ScrollUtils.addOnGlobalLayoutListener(this.scroll, new Runnable() {

            public void run() {
                ScrollableLeafFragment.this.resetScroll();
            }
        });
        if (this.imageHeight == -1) {
            this.imageHeight = getImageHeight();
        }
        setupPage();
    }

    public void resetScroll() {
        if (this.scroll != null) {
            this.scroll.scrollTo(0, 0);
            onScrollChanged(0, false, false);
        }
    }

    /**
     * The image moves at two thirds of the scroll speed, and both views stop at getToolbarSize
     * minus the overlay height. With scrollY 300 the overlay is at -300 and the image at -200,
     * unless that bound is higher.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getToolbarSize();
        getToolbarColor();
        if (this.overlay != null) {
            // Parallax: the image moves slower than the overlay
            this.overlay.setTranslationY(ScrollUtils.getFloat((float) (-scrollY), (float) (baseColor - this.overlay.getHeight()), 0.0f));
            this.image.setTranslationY(ScrollUtils.getFloat((-scrollY) / 1.5f, (float) (baseColor - this.overlay.getHeight()), 0.0f));
        }
        changeAlpha((float) scrollY, baseColor);
        translateTitleArea(scrollY);
    }

    /**
     * With imageHeight 600 and baseColor 100 the span is 250. scrollY 125 makes the overlay and
     * image alpha 0.5 each, and from scrollY 250 on the overlay is opaque.
     */
    protected void changeAlpha(float scrollY, int baseColor) {
        float alpha = ScrollUtils.getFloat(scrollY / (((float) (this.imageHeight - baseColor)) * 0.5f), 0.0f, 1.0f);
        if (this.overlay != null) {
            this.overlay.setAlpha(alpha);
        }
        this.image.setAlpha(ScrollUtils.getFloat(1.0f - alpha, 0.0f, 1.0f));
    }

    /**
     * With imageHeight 600 and a title 80 high, scrollY 100 gives 420, and any scrollY from 520
     * gives 0.
     */
    protected void translateTitleArea(int scrollY) {
        if (this.title != null) {
            this.title.setPivotX(0.0f);
            this.title.setPivotY(0.0f);
            this.title.setTranslationY((float) Math.max(0, (this.imageHeight - this.title.getHeight()) - scrollY));
        }
    }

    /**
     * Only one title shows at a time: fading in clears the activity title, and fading out copies
     * the title text to it.
     */
    protected void fadeTitleIn() {
        if (this.title != null) {
            this.title.setAlpha(1.0f);
        }
        getActivity().setTitle(null);
    }

    protected void fadeTitleOut() {
        if (this.title != null) {
            this.title.setAlpha(0.0f);
        }
        getActivity().setTitle(this.title != null ? this.title.getText() : null);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @Override
    public BroadcastReceiver getUpdateReceiver() {
        return null;
    }

    public ImageView getImage() {
        return this.image;
    }
}
