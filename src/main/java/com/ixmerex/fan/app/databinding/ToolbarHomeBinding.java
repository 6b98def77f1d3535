/*
 * Turns the home toolbar layout into a typed holder. The root is a FanxToolbar that also fills the
 * mytoolbar field, and the sponsor ad, map and profile views are found beneath it by id. inflate
 * builds the tree and passes the root to bind. bind checks the children in a fixed order and
 * throws a NullPointerException naming the first missing one.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.ixmerex.fan.app.widget.StaticAd;

/**
 * View binding of layout toolbar_home, the home screen toolbar: sponsor, map and profile buttons.
 * The root is the FanxToolbar itself.
 */
public final class ToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final FanxToolbar rootView;

  @NonNull
  public final StaticAd homeScreenSponsor;

  @NonNull
  public final ImageView map;

  /**
   * Not a child view: the same object as rootView, cast in bind.
   */
  @NonNull
  public final FanxToolbar mytoolbar;

  @NonNull
  public final ImageView profile;

  private ToolbarHomeBinding(@NonNull FanxToolbar rootView, @NonNull StaticAd homeScreenSponsor, @NonNull ImageView map, @NonNull FanxToolbar mytoolbar, @NonNull ImageView profile) {
    this.rootView = rootView;
    this.homeScreenSponsor = homeScreenSponsor;
    this.map = map;
    this.mytoolbar = mytoolbar;
    this.profile = profile;
  }

  @Override
  @NonNull
  public FanxToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // Lookups run in the order sponsor, map, root cast, then profile, and that order decides
      // which failure is reported first.
      id = R.id.home_screen_sponsor;
      StaticAd homeScreenSponsor = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenSponsor == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The cast sits between the map and profile lookups. A root that is not a FanxToolbar throws
      // ClassCastException here, so that error is reported ahead of a missing profile.
      FanxToolbar mytoolbar = (FanxToolbar) rootView;

      id = R.id.profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      // rootView appears twice, as the private root and as mytoolbar.
      return new ToolbarHomeBinding((FanxToolbar) rootView, homeScreenSponsor, map, mytoolbar, profile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
