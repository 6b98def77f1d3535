/*
 * Binds promotion_exclusive_content: a LinearLayout root, a LinearLayout container and a
 * ScrollView. Inflation ends in bind, which resolves the container first and the scroll view
 * second. It throws on the first id not found, so a layout missing both views reports
 * exclusive_content_container.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout promotion_exclusive_content, the exclusive content of a promotion in its
 * scroll view.
 */
public final class PromotionExclusiveContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id anywhere below the root; bind does not check that it sits inside
   * exclusiveContentScrollView.
   */
  @NonNull
  public final LinearLayout exclusiveContentContainer;

  @NonNull
  public final ScrollView exclusiveContentScrollView;

  private PromotionExclusiveContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout exclusiveContentContainer, @NonNull ScrollView exclusiveContentScrollView) {
    this.rootView = rootView;
    this.exclusiveContentContainer = exclusiveContentContainer;
    this.exclusiveContentScrollView = exclusiveContentScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionExclusiveContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionExclusiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching is done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_exclusive_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionExclusiveContentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Both lookups start from rootView, so the order here decides only which id is named when
    // views are missing.
    missingId: {
      id = R.id.exclusive_content_container;
      LinearLayout exclusiveContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveContentContainer == null) {
        break missingId;
      }

      id = R.id.exclusive_content_scroll_view;
      ScrollView exclusiveContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveContentScrollView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown.
      return new PromotionExclusiveContentBinding((LinearLayout) rootView, exclusiveContentContainer, exclusiveContentScrollView);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
