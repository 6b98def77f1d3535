/*
 * Turns the more-menu toolbar layout into a typed holder. The root is a FanxToolbar and doubles as
 * mytoolbar, while the search button and title text are found under it by id. inflate builds the
 * tree and calls bind. bind casts the root first, then checks the two children, throwing a
 * NullPointerException that names the first missing one.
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
 * View binding of layout toolbar_more, the more menu toolbar: title and search button.
 * The root is the FanxToolbar itself.
 */
public final class ToolbarMoreBinding implements ViewBinding {
  @NonNull
  private final FanxToolbar rootView;

  /**
   * Same object as rootView; the lookup helper skips the root, so bind takes it by cast.
   */
  @NonNull
  public final FanxToolbar mytoolbar;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarMoreBinding(@NonNull FanxToolbar rootView, @NonNull FanxToolbar mytoolbar, @NonNull ImageView search, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mytoolbar = mytoolbar;
    this.search = search;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FanxToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMoreBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // The cast comes before id is ever assigned. That is fine because a failed cast throws
      // rather than breaks, so the code after the block never reads an unset id.
      FanxToolbar mytoolbar = (FanxToolbar) rootView;

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // For example, if search is present but toolbar_title is not, id holds R.id.toolbar_title at
      // the break and the message names it.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the repeated cast cannot fail, because the same cast
      // already passed above.
      return new ToolbarMoreBinding((FanxToolbar) rootView, mytoolbar, search, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
