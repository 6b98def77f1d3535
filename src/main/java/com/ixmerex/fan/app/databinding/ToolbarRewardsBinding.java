/*
 * Binds the rewards toolbar layout's views to typed fields so callers skip repeated lookups.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up each
 * required child by id and throws on the first one that is missing. The finished binding keeps
 * every reference for as long as the caller holds it. The root and mytoolbar refer to the same
 * FanxToolbar object.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.FanxToolbar;

/**
 * View binding of layout toolbar_rewards, the rewards toolbar: title, right-hand text and options button.
 * The root is the FanxToolbar itself.
 */
public final class ToolbarRewardsBinding implements ViewBinding {
  @NonNull
  private final FanxToolbar rootView;

  @NonNull
  public final FanxToolbar mytoolbar;

  @NonNull
  public final ImageView toolbarOptions;

  @NonNull
  public final TextView toolbarRightText;

  @NonNull
  public final TextView toolbarTitleText;

  private ToolbarRewardsBinding(@NonNull FanxToolbar rootView, @NonNull FanxToolbar mytoolbar, @NonNull ImageView toolbarOptions, @NonNull TextView toolbarRightText, @NonNull TextView toolbarTitleText) {
    this.rootView = rootView;
    this.mytoolbar = mytoolbar;
    this.toolbarOptions = toolbarOptions;
    this.toolbarRightText = toolbarRightText;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public FanxToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the returned root is the layout's own root and
    // not the parent; it is added by hand only when asked. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.toolbar_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still fails after the root has been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ToolbarRewardsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a layout whose root is not a FanxToolbar fails
      // here with a ClassCastException before any child is checked.
      FanxToolbar mytoolbar = (FanxToolbar) rootView;

      id = R.id.toolbar_options;
      // findChildViewById searches only the root's descendants, never the root itself, and returns
      // null when no descendant has the id.
      ImageView toolbarOptions = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOptions == null) {
        break missingId;
      }

      id = R.id.toolbar_right_text;
      TextView toolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightText == null) {
        break missingId;
      }

      id = R.id.toolbar_title_text;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // This line is reached only when all three children were found, so every field of the
      // binding is non-null.
      return new ToolbarRewardsBinding((FanxToolbar) rootView, mytoolbar, toolbarOptions, toolbarRightText, toolbarTitleText);
    }
    // For example, if toolbar_right_text is absent, the message names it as a full resource name
    // in the form package:id/toolbar_right_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
