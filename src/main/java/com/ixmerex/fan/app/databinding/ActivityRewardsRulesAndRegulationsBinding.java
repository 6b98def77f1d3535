/*
 * Binds the rules layout's four action text views, the top image and its FrameLayout parent into
 * one object whose fields never change. inflate builds the view tree and passes the root to bind,
 * which resolves the six ids one by one and only builds the binding when all are present. This
 * screen has no toolbar include, so every field is a direct view rather than a nested binding.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_rewards_rules_and_regulations, the rules screen: its image and
 * the location and notification settings lines.
 */
public final class ActivityRewardsRulesAndRegulationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationAction1;

  @NonNull
  public final TextView locationAction2;

  @NonNull
  public final TextView notificationAction1;

  @NonNull
  public final TextView notificationAction2;

  @NonNull
  public final FrameLayout topImageParentRules;

  @NonNull
  public final ImageView topImageRules;

  /**
   * Callable only from bind. The four TextView parameters share a type, so the call below must
   * keep their order or the fields get the wrong views.
   */
  private ActivityRewardsRulesAndRegulationsBinding(@NonNull LinearLayout rootView, @NonNull TextView locationAction1, @NonNull TextView locationAction2, @NonNull TextView notificationAction1, @NonNull TextView notificationAction2, @NonNull FrameLayout topImageParentRules, @NonNull ImageView topImageRules) {
    this.rootView = rootView;
    this.locationAction1 = locationAction1;
    this.locationAction2 = locationAction2;
    this.notificationAction1 = notificationAction1;
    this.notificationAction2 = notificationAction2;
    this.topImageParentRules = topImageParentRules;
    this.topImageRules = topImageRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsRulesAndRegulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsRulesAndRegulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the root itself; attaching, when
    // requested, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rewards_rules_and_regulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsRulesAndRegulationsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Every lookup assigns id first, so when a break fires id names exactly the view that failed;
    // for example, a missing notification_action1 is reported even though both location actions
    // were found.
    missingId: {
      id = R.id.location_action1;
      TextView locationAction1 = ViewBindings.findChildViewById(rootView, id);
      if (locationAction1 == null) {
        break missingId;
      }

      id = R.id.location_action2;
      TextView locationAction2 = ViewBindings.findChildViewById(rootView, id);
      if (locationAction2 == null) {
        break missingId;
      }

      id = R.id.notification_action1;
      TextView notificationAction1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationAction1 == null) {
        break missingId;
      }

      id = R.id.notification_action2;
      TextView notificationAction2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationAction2 == null) {
        break missingId;
      }

      id = R.id.top_image_parent_rules;
      FrameLayout topImageParentRules = ViewBindings.findChildViewById(rootView, id);
      if (topImageParentRules == null) {
        break missingId;
      }

      // The image is looked up by its own id, not through its parent FrameLayout, so both must
      // carry their ids in the layout.
      id = R.id.top_image_rules;
      ImageView topImageRules = ViewBindings.findChildViewById(rootView, id);
      if (topImageRules == null) {
        break missingId;
      }

      return new ActivityRewardsRulesAndRegulationsBinding((LinearLayout) rootView, locationAction1, locationAction2, notificationAction1, notificationAction2, topImageParentRules, topImageRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
