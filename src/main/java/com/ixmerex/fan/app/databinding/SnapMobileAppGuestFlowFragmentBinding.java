/*
 * Binds an inflated snap_mobile_app_guest_flow_fragment tree to typed fields for its back, search
 * and list views. inflate always goes through bind, which checks each id in field order and builds
 * the instance only when all four are present, so no field is ever null.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout snap_mobile_app_guest_flow_fragment: the state filter and the list of states.
 */
public final class SnapMobileAppGuestFlowFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText guestSearchEntry;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set on it here, so the
   * caller supplies them before any items show.
   */
  @NonNull
  public final RecyclerView guestStateList;

  @NonNull
  public final ImageView guestStateSearch;

  private SnapMobileAppGuestFlowFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull EditText guestSearchEntry, @NonNull RecyclerView guestStateList, @NonNull ImageView guestStateSearch) {
    this.rootView = rootView;
    this.back = back;
    this.guestSearchEntry = guestSearchEntry;
    this.guestStateList = guestStateList;
    this.guestStateSearch = guestStateSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppGuestFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppGuestFlowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root that bind expects; parent
    // only shapes its layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.snap_mobile_app_guest_flow_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppGuestFlowFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Ids are checked in this order, so when several views are missing the message names the
    // earliest one, e.g. guest_search_entry ahead of guest_state_list.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guest_search_entry;
      EditText guestSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (guestSearchEntry == null) {
        break missingId;
      }

      id = R.id.guest_state_list;
      RecyclerView guestStateList = ViewBindings.findChildViewById(rootView, id);
      if (guestStateList == null) {
        break missingId;
      }

      id = R.id.guest_state_search;
      ImageView guestStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (guestStateSearch == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new SnapMobileAppGuestFlowFragmentBinding((LinearLayout) rootView, back, guestSearchEntry, guestStateList, guestStateSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
