/*
 * Binds the act header: a LinearLayout root with the act name text, the header image and the team
 * icon. inflate creates the tree and passes it to bind, which finds the three views in a fixed
 * order and either returns them together or throws with the name of the first one missing.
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
 * View binding of layout fragment_act_detail_header, the act header: image, team icon and act name.
 */
public final class FragmentActDetailHeaderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actName;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView teamIcon;

  /**
   * Private; instances come only from bind, after every lookup succeeded.
   */
  private FragmentActDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView actName, @NonNull ImageView headerImage, @NonNull ImageView teamIcon) {
    this.rootView = rootView;
    this.actName = actName;
    this.headerImage = headerImage;
    this.teamIcon = teamIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false; attaching is done by addView below, and attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_act_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActDetailHeaderBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Checks act_name, header_image, team_icon in that order; if header_image is the first missing
    // view, the message names header_image even when team_icon is missing too.
    missingId: {
      id = R.id.act_name;
      TextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.team_icon;
      ImageView teamIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamIcon == null) {
        break missingId;
      }

      // Cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentActDetailHeaderBinding((LinearLayout) rootView, actName, headerImage, teamIcon);
    }
    // getResourceName gives the full name such as one ending in ":id/team_icon", and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
