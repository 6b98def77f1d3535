package com.ixmerex.fan.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off. While it is off the pages stay put, and a sideways
 * drag tells the CantSwipeListener once per gesture.
 */
public class CustomViewPager extends ViewPager {

    public interface CantSwipeListener {
        void handleCantSwipe();
    }

    private CantSwipeListener cantSwipeListener;
    private final int touchSlop;
    private float downX;
    private boolean cantSwipeReported;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCantSwipteListener(CantSwipeListener listener) {
        cantSwipeListener = listener;
    }

    /**
     * Paging follows the view's enabled state, which OnboardingActivity reads back.
     */
    public void setPagingEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        checkCantSwipe(ev);
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            return super.onTouchEvent(ev);
        }
        checkCantSwipe(ev);
        return true;
    }

    private void checkCantSwipe(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            cantSwipeReported = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !cantSwipeReported
                && Math.abs(ev.getX() - downX) > touchSlop) {
            cantSwipeReported = true;
            if (cantSwipeListener != null) {
                cantSwipeListener.handleCantSwipe();
            }
        }
    }
}
