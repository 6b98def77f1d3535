/*
 * Binds an inflated snap_mobile_app_school_search_not_active tree to a start-over button and an
 * included toolbar held as a ToolbarBinding. inflate leads to bind, which finds both ids and
 * builds the instance only if neither is missing.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout snap_mobile_app_school_search_not_active: the toolbar and the start over button.
 */
public final class SnapMobileAppSchoolSearchNotActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button schoolSearchNotActiveStartOver;

  /**
   * The included toolbar as its own binding, produced by ToolbarBinding.bind on the include's
   * root.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private SnapMobileAppSchoolSearchNotActiveBinding(@NonNull LinearLayout rootView, @NonNull Button schoolSearchNotActiveStartOver, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.schoolSearchNotActiveStartOver = schoolSearchNotActiveStartOver;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppSchoolSearchNotActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppSchoolSearchNotActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the layout root for bind; parent must be non-null when
    // attachToParent is true because of the addView below.
    View root = inflater.inflate(R.layout.snap_mobile_app_school_search_not_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppSchoolSearchNotActiveBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The button is checked first, so if both views are missing the message names
    // school_search_not_active_start_over.
    missingId: {
      id = R.id.school_search_not_active_start_over;
      Button schoolSearchNotActiveStartOver = ViewBindings.findChildViewById(rootView, id);
      if (schoolSearchNotActiveStartOver == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates to ToolbarBinding.bind only after the include was found; exceptions from that
      // call propagate as they are.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new SnapMobileAppSchoolSearchNotActiveBinding((LinearLayout) rootView, schoolSearchNotActiveStartOver, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns a complete binding or throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
