/*
 * A single hook for refetching a screen's data; each implementer decides what reloading means.
 */
package com.ixmerex.fan.app.navigation;

/**
 * A tab's top screen that reloads its data each time its tab is selected.
 */
public interface DataReloadOnSelectFragment {
    void reloadData();
}
