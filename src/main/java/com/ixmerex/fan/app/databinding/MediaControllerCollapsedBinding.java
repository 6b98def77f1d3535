/*
 * Gives callers typed access to the close button, title and collapse icon of the
 * media_controller_collapsed layout, so they need no id lookups of their own. Both inflate methods
 * inflate the layout and pass its root to bind, which also accepts a view created elsewhere. bind
 * finds each child by id and throws on the first one missing; if all are found, it builds an
 * immutable holder around the root LinearLayout. MediaPlayerBinding calls bind on its included
 * header view in the same way.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout media_controller_collapsed, the audio player's header: collapse and close
 * buttons and a title.
 */
public final class MediaControllerCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView iconCollapse;

  private MediaControllerCollapsedBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView headerTitle, @NonNull ImageView iconCollapse) {
    this.rootView = rootView;
    this.close = close;
    this.headerTitle = headerTitle;
    this.iconCollapse = iconCollapse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller has to add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for it, and attaching is left to
    // addView below. If attachToParent is true and parent is null, that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.media_controller_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerCollapsedBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each failed lookup breaks out of this block and skips the return. The throw below is
    // therefore reached only with id set to the view that was not found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.icon_collapse;
      ImageView iconCollapse = ViewBindings.findChildViewById(rootView, id);
      if (iconCollapse == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new MediaControllerCollapsedBinding((LinearLayout) rootView, close, headerTitle, iconCollapse);
    }
    // Turns the numeric id into its full resource name, such as
    // com.ixmerex.fan.app:id/header_title, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
