package com.ixmerex.fan.app.fragment;

/**
 * Marks a content page shown as a screen of its own, with its own toolbar; BaseFragment sets its
 * title.
 */
public interface TopLevelFragment {
}
