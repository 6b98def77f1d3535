/*
 * Binds the roster_detail_activity layout: a LinearLayout root, an included toolbar exposed as its
 * own ToolbarBinding, and the roster_fragment_frame FrameLayout. bind first finds the toolbar view
 * and binds it through ToolbarBinding.bind, then finds the frame. It throws naming the first id it
 * cannot find.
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
 * View binding of layout roster_detail_activity, the roster detail host: toolbar and the detail below.
 */
public final class RosterDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the toolbar's own children are reached through this
   * field's members.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final FrameLayout rosterFragmentFrame;

  private RosterDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull FrameLayout rosterFragmentFrame) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rosterFragmentFrame = rosterFragmentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RosterDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RosterDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roster_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RosterDetailActivityBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Typed as a plain View, because ToolbarBinding.bind receives this view as its root and
      // deals with its type.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before roster_fragment_frame is looked up, so any exception thrown while binding the
      // toolbar leaves this method before the frame is checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.roster_fragment_frame;
      FrameLayout rosterFragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (rosterFragmentFrame == null) {
        break missingId;
      }

      return new RosterDetailActivityBinding((LinearLayout) rootView, binding_toolbar, rosterFragmentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
