/*
 * Resolves the views of the more_fragment layout into typed fields: two images, the StaticAd
 * sponsor view, the menu row container, the version text and the included toolbar. The toolbar is
 * wrapped in its own ToolbarMoreBinding. Inflating and binding share one path, since both inflate
 * methods end in bind. bind checks each id in turn and throws on the first one absent; only when
 * all are found does it build the holder around the root LinearLayout.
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

import com.ixmerex.fan.app.widget.StaticAd;
import com.ixmerex.fan.app.R;

/**
 * View binding of layout more_fragment, the More tab: its toolbar, the background image, the
 * sponsor logo, the menu rows, the app version and the maker's logo.
 */
public final class MoreFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMenuBackground;

  @NonNull
  public final StaticAd logoDrawerSponsor;

  @NonNull
  public final LinearLayout menuOptions;

  @NonNull
  public final ImageView snapLogo;

  /**
   * This is a nested binding, so the toolbar's own views are reached through it and not directly
   * on this class.
   */
  @NonNull
  public final ToolbarMoreBinding toolbar;

  @NonNull
  public final TextView version;

  private MoreFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewMenuBackground, @NonNull StaticAd logoDrawerSponsor, @NonNull LinearLayout menuOptions, @NonNull ImageView snapLogo, @NonNull ToolbarMoreBinding toolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.imageViewMenuBackground = imageViewMenuBackground;
    this.logoDrawerSponsor = logoDrawerSponsor;
    this.menuOptions = menuOptions;
    this.snapLogo = snapLogo;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and addView does the attaching. Passing true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.more_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Ids are checked in field order, and the first absent one is the one reported.
    missingId: {
      id = R.id.image_view_menu_background;
      ImageView imageViewMenuBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuBackground == null) {
        break missingId;
      }

      id = R.id.logo_drawer_sponsor;
      // The generic lookup is assigned to StaticAd, so the view with id logo_drawer_sponsor must
      // be that class or a subclass; otherwise a ClassCastException is thrown, not the
      // missing-view error.
      StaticAd logoDrawerSponsor = ViewBindings.findChildViewById(rootView, id);
      if (logoDrawerSponsor == null) {
        break missingId;
      }

      id = R.id.menu_options;
      LinearLayout menuOptions = ViewBindings.findChildViewById(rootView, id);
      if (menuOptions == null) {
        break missingId;
      }

      id = R.id.snap_logo;
      ImageView snapLogo = ViewBindings.findChildViewById(rootView, id);
      if (snapLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only existence is checked at this point. The toolbar's children are checked by
      // ToolbarMoreBinding.bind on the next line, and a failure there propagates out of this
      // method before version is looked up.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMoreBinding binding_toolbar = ToolbarMoreBinding.bind(toolbar);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires more_fragment's top element to be a LinearLayout.
      return new MoreFragmentBinding((LinearLayout) rootView, imageViewMenuBackground, logoDrawerSponsor, menuOptions, snapLogo, binding_toolbar, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
