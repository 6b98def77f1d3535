/*
 * Sends the given text as a TYPE_ANNOUNCEMENT accessibility event through the system
 * AccessibilityManager, so a running screen reader speaks it.
 */
package com.ixmerex.fan.app.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {

    /**
     * Has the screen reader speak the text, when accessibility services are on.
     */
    public static void doAnnoucement(Context context, String text) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager != null && manager.isEnabled()) {
            // obtain takes an event from the platform's pool instead of allocating one; the text
            // added next is what the event carries.
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(text);
            manager.sendAccessibilityEvent(event);
        }
    }
}
