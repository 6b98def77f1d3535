/*
 * Binds the web page toolbar layout's done and refresh controls to typed fields. inflate builds
 * the tree and passes it to bind. bind checks done, casts the root, then checks refresh. The first
 * missing view aborts binding with a NullPointerException that names its resource. mytoolbar and
 * the root are the same FanxToolbar object.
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
 * View binding of layout toolbar_web, the web page toolbar: done and refresh buttons.
 * The root is the FanxToolbar itself.
 */
public final class ToolbarWebBinding implements ViewBinding {
  @NonNull
  private final FanxToolbar rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final FanxToolbar mytoolbar;

  @NonNull
  public final ImageView refresh;

  private ToolbarWebBinding(@NonNull FanxToolbar rootView, @NonNull TextView done, @NonNull FanxToolbar mytoolbar, @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.done = done;
    this.mytoolbar = mytoolbar;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FanxToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent afterwards only on request, so the
    // result is always the toolbar root.
    View root = inflater.inflate(R.layout.toolbar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.done;
      // The lookup searches only the root's descendants, so done is never matched against the root
      // itself.
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing done is reported first, while a root that
      // is not a FanxToolbar throws ClassCastException before refresh is checked.
      FanxToolbar mytoolbar = (FanxToolbar) rootView;

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new ToolbarWebBinding((FanxToolbar) rootView, done, mytoolbar, refresh);
    }
    // For example, if done exists but refresh does not, the id still holds refresh, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
