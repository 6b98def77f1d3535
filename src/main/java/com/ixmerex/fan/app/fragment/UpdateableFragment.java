/*
 * Base of the content pages that refresh on the app's DATALOAD_UPDATE broadcast. A subclass
 * supplies a receiver. onResume registers it for the filter's action, and onPause unregisters the
 * same receiver, so it listens only while the page is resumed.
 */
package com.ixmerex.fan.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * A content screen that refreshes on the app's data broadcasts while it is resumed.
 */
public abstract class UpdateableFragment extends BaseFragment {
    protected BroadcastReceiver updateReceiver;

    /**
     * The receiver to register while resumed, the same one each time; null for none.
     */
    public abstract BroadcastReceiver getUpdateReceiver();

    public IntentFilter getIntentFilter() {
        // A new filter is built on each call; the action string has to match the one the data
        // loader sends.
        return new IntentFilter("DATALOAD_UPDATE");
    }

    @Override
    public void onResume() {
        super.onResume();
        BroadcastReceiver receiver = getUpdateReceiver();
        if (receiver != null) {
            // RECEIVER_NOT_EXPORTED lets the receiver get broadcasts only from within the app.
            getActivity().registerReceiver(receiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BroadcastReceiver receiver = getUpdateReceiver();
        if (receiver != null) {
            // getUpdateReceiver must return the instance registered in onResume, or
            // unregisterReceiver throws IllegalArgumentException.
            getActivity().unregisterReceiver(receiver);
        }
    }
}
