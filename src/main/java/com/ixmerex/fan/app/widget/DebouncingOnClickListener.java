package com.ixmerex.fan.app.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops the clicks coming within DEBOUNCE_MS of the last one it let through,
 * so a double tap acts once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static final long DEBOUNCE_MS = 500;

    private long lastClickTime = -DEBOUNCE_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < DEBOUNCE_MS) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    public abstract void doClick(View v);
}
