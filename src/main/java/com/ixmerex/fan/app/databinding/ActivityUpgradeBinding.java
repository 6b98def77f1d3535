/*
 * Binds the upgrade screen: two images, the app name, the notice text, the button text view and
 * the versions line, all under a LinearLayout root with no toolbar. inflate turns the layout into
 * views and calls bind; bind resolves six ids in a fixed order and either returns a binding
 * holding all six or throws naming the first one it could not find. Callers that already hold an
 * inflated tree can call bind directly and skip inflation.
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
 * View binding of layout activity_upgrade: the upgrade or no-longer-supported notice and its button.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ImageView upgradeBg;

  /**
   * upgradeNow is held as a TextView, so a click listener set by a caller goes on a text view, not
   * a Button.
   */
  @NonNull
  public final TextView upgradeNow;

  @NonNull
  public final TextView upgradeText;

  @NonNull
  public final TextView versionsInfo;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView appName, @NonNull ImageView splashLogo, @NonNull ImageView upgradeBg, @NonNull TextView upgradeNow, @NonNull TextView upgradeText, @NonNull TextView versionsInfo) {
    this.rootView = rootView;
    this.appName = appName;
    this.splashLogo = splashLogo;
    this.upgradeBg = upgradeBg;
    this.upgradeNow = upgradeNow;
    this.upgradeText = upgradeText;
    this.versionsInfo = versionsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Checks app_name, splash_logo, upgradeBg, upgradeNow, upgradeText, versions_info in that
    // order; if splash_logo is the first one absent, id holds R.id.splash_logo when the block is
    // left and the message names it even if later views are missing too.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.upgradeBg;
      ImageView upgradeBg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBg == null) {
        break missingId;
      }

      id = R.id.upgradeNow;
      TextView upgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNow == null) {
        break missingId;
      }

      id = R.id.upgradeText;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      id = R.id.versions_info;
      TextView versionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionsInfo == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a tree rooted at another type throws
      // ClassCastException here even though every child was found.
      return new ActivityUpgradeBinding((LinearLayout) rootView, appName, splashLogo, upgradeBg, upgradeNow, upgradeText, versionsInfo);
    }
    // Builds the message from the id kept by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
