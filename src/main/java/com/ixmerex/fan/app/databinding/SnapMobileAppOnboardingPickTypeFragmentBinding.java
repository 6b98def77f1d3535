/*
 * Binds an inflated snap_mobile_app_onboarding_pick_type_fragment tree to typed fields for its
 * back image, title and type buttons. inflate leads to bind, which finds each id in field order
 * and only then constructs the instance, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout snap_mobile_app_onboarding_pick_type_fragment: the participant type buttons.
 */
public final class SnapMobileAppOnboardingPickTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * guardian, guest, leader and participant are separate buttons; nothing in this class links them
   * or makes a choice among them exclusive.
   */
  @NonNull
  public final Button guardian;

  @NonNull
  public final Button guest;

  @NonNull
  public final Button leader;

  @NonNull
  public final Button participant;

  @NonNull
  public final TextView pickTypeTitle;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private SnapMobileAppOnboardingPickTypeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull Button guardian, @NonNull Button guest, @NonNull Button leader, @NonNull Button participant, @NonNull TextView pickTypeTitle) {
    this.rootView = rootView;
    this.back = back;
    this.guardian = guardian;
    this.guest = guest;
    this.leader = leader;
    this.participant = participant;
    this.pickTypeTitle = pickTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppOnboardingPickTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppOnboardingPickTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view equal to the layout root that bind needs; the addView
    // below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.snap_mobile_app_onboarding_pick_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppOnboardingPickTypeFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Checks run in field order; e.g. if guest and leader are both missing, the search stops at
    // guest and the message names guest only.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guardian;
      // A view with id guardian but of another class throws ClassCastException at this assignment,
      // since the generic lookup casts to the declared type.
      Button guardian = ViewBindings.findChildViewById(rootView, id);
      if (guardian == null) {
        break missingId;
      }

      id = R.id.guest;
      Button guest = ViewBindings.findChildViewById(rootView, id);
      if (guest == null) {
        break missingId;
      }

      id = R.id.leader;
      Button leader = ViewBindings.findChildViewById(rootView, id);
      if (leader == null) {
        break missingId;
      }

      id = R.id.participant;
      Button participant = ViewBindings.findChildViewById(rootView, id);
      if (participant == null) {
        break missingId;
      }

      id = R.id.pick_type_title;
      TextView pickTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickTypeTitle == null) {
        break missingId;
      }

      return new SnapMobileAppOnboardingPickTypeFragmentBinding((LinearLayout) rootView, back, guardian, guest, leader, participant, pickTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resource name of the first missing id, such as package:id/guest, from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
