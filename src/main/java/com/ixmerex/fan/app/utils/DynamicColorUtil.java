/*
 * Picks black or white for a background by computing the colour's relative luminance from its sRGB
 * channels.
 */
package com.ixmerex.fan.app.utils;

import android.graphics.Color;

/**
 * Colours worked out at run time from the app's colours, so text and icons stay readable on any theme.
 */
public class DynamicColorUtil {

    /**
     * Black or white, whichever has the higher contrast ratio (WCAG) against the colour; its alpha is ignored.
     */
    public static int BestContrastingColor(int color) {
        double l = 0.2126 * linear(color >> 16) + 0.7152 * linear(color >> 8) + 0.0722 * linear(color);
        // contrast with black is (l + 0.05) / 0.05, with white 1.05 / (l + 0.05)
        return (l + 0.05) * (l + 0.05) > 0.05 * 1.05 ? Color.BLACK : Color.WHITE;
    }

    private static double linear(int channel) {
        double c = (channel & 0xff) / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
