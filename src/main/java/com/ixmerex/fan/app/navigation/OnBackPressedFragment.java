package com.ixmerex.fan.app.navigation;

/**
 * A screen that handles back itself before NavigationFragment pops it.
 */
public interface OnBackPressedFragment {
    /**
     * @return true when the press was consumed and the screen should stay.
     */
    boolean onBackPressed();
}
