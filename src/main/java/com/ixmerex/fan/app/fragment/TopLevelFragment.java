package com.ixmerex.fan.app.fragment;

/**
 * Marks a content screen that ContentActivity shows as its own page, with its own toolbar.
 */
public interface TopLevelFragment {
}
