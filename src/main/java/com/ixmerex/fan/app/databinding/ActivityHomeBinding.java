/*
 * Binds the home layout: a LinearLayout root holding a FrameLayout content container and an
 * included toolbar. The toolbar is wrapped in ToolbarHomeBinding rather than the plain
 * ToolbarBinding used by the other screens here. inflate creates the tree and bind resolves both
 * children, so after a successful bind every field is non-null.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_home, the home tab: its toolbar and the container of the home
 * content.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout navigationHostFragmentContentMain;

  @NonNull
  public final ToolbarHomeBinding toolbar;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout navigationHostFragmentContentMain, @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.navigationHostFragmentContentMain = navigationHostFragmentContentMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while still returning the root itself; with attachToParent true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.navigation_host_fragment_content_main;
      FrameLayout navigationHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationHostFragmentContentMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      return new ActivityHomeBinding((LinearLayout) rootView, navigationHostFragmentContentMain, binding_toolbar);
    }
    // getResourceName turns the numeric id back into a readable package:id/name string; it throws
    // if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
