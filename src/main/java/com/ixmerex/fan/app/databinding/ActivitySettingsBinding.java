/*
 * Binds the settings layout's eleven views, including three SwitchCompat toggles, a rationale
 * button and an included toolbar, into final fields. inflate creates the tree and calls bind,
 * which checks each id in a fixed order and throws a NullPointerException naming the first one
 * absent; otherwise it builds the binding with the root cast to LinearLayout. The toolbar is the
 * only nested binding, made by ToolbarBinding.bind on the found view. It is resolved between
 * snap_logo and version, so any failure inside it happens before version is looked up.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_settings, the settings screen: the location and live game
 * switches, the location rationale, the debug switch and the footer.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The switches are androidx SwitchCompat, so the layout must use that class or a subclass for
   * the typed lookup to succeed.
   */
  @NonNull
  public final SwitchCompat debugSwitch;

  @NonNull
  public final LinearLayout debugSwitchContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout gamedaySettingsContainer;

  @NonNull
  public final SwitchCompat liveGameSwitch;

  @NonNull
  public final Button locationRationalBtn;

  @NonNull
  public final LinearLayout locationRationaleWrapper;

  @NonNull
  public final SwitchCompat locationSwitch;

  @NonNull
  public final ImageView snapLogo;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView version;

  /**
   * Private constructor with eleven view arguments after the root. Several share a type (three
   * SwitchCompat, four LinearLayout), so the order in the call from bind matters.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat debugSwitch, @NonNull LinearLayout debugSwitchContainer, @NonNull LinearLayout footer, @NonNull LinearLayout gamedaySettingsContainer, @NonNull SwitchCompat liveGameSwitch, @NonNull Button locationRationalBtn, @NonNull LinearLayout locationRationaleWrapper, @NonNull SwitchCompat locationSwitch, @NonNull ImageView snapLogo, @NonNull ToolbarBinding toolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.debugSwitch = debugSwitch;
    this.debugSwitchContainer = debugSwitchContainer;
    this.footer = footer;
    this.gamedaySettingsContainer = gamedaySettingsContainer;
    this.liveGameSwitch = liveGameSwitch;
    this.locationRationalBtn = locationRationalBtn;
    this.locationRationaleWrapper = locationRationaleWrapper;
    this.locationSwitch = locationSwitch;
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
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the root; the parent, if given, only supplies layout
    // params, and addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Breaking out of the block skips the return and lands on the throw with id left at the failed
    // lookup. For example, if live_game_switch is missing, id is still R.id.live_game_switch after
    // debug_switch through gameday_settings_container were found.
    missingId: {
      id = R.id.debug_switch;
      SwitchCompat debugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitch == null) {
        break missingId;
      }

      id = R.id.debug_switch_container;
      LinearLayout debugSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitchContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gameday_settings_container;
      LinearLayout gamedaySettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamedaySettingsContainer == null) {
        break missingId;
      }

      id = R.id.live_game_switch;
      SwitchCompat liveGameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (liveGameSwitch == null) {
        break missingId;
      }

      id = R.id.location_rational_btn;
      Button locationRationalBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationRationalBtn == null) {
        break missingId;
      }

      id = R.id.location_rationale_wrapper;
      LinearLayout locationRationaleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (locationRationaleWrapper == null) {
        break missingId;
      }

      id = R.id.location_switch;
      SwitchCompat locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.snap_logo;
      ImageView snapLogo = ViewBindings.findChildViewById(rootView, id);
      if (snapLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the found toolbar view so the toolbar field gives typed access to the include's own
      // children instead of a bare View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Only here is the root cast; a root that is not a LinearLayout throws ClassCastException
      // even after all lookups succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, debugSwitch, debugSwitchContainer, footer, gamedaySettingsContainer, liveGameSwitch, locationRationalBtn, locationRationaleWrapper, locationSwitch, snapLogo, binding_toolbar, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
