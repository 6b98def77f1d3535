/*
 * Wraps an inflated snap_mobile_app_onboarding_intro_fragment tree and keeps its back image,
 * action buttons, title and text views and sign-in text as typed fields. inflate funnels into
 * bind, which looks up each id once and builds the instance only when every view exists.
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
 * View binding of layout snap_mobile_app_onboarding_intro_fragment: the welcome text, the join and guest buttons and the sign-in link.
 */
public final class SnapMobileAppOnboardingIntroFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button findSchool;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView introTitle;

  /**
   * Declared as a TextView, so the layout's login view must be a TextView or a subclass of it, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView login;

  /**
   * Only bind calls this, after confirming each view is present.
   */
  private SnapMobileAppOnboardingIntroFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull Button findSchool, @NonNull Button getStarted, @NonNull TextView introText, @NonNull TextView introTitle, @NonNull TextView login) {
    this.rootView = rootView;
    this.back = back;
    this.findSchool = findSchool;
    this.getStarted = getStarted;
    this.introText = introText;
    this.introTitle = introTitle;
    this.login = login;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppOnboardingIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppOnboardingIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so bind gets the layout root; parent, which must be non-null
    // when attachToParent is true, only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.snap_mobile_app_onboarding_intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppOnboardingIntroFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The first missing id stops the search; e.g. with back present but find_school absent, id
    // holds R.id.find_school and get_started is never looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.find_school;
      Button findSchool = ViewBindings.findChildViewById(rootView, id);
      if (findSchool == null) {
        break missingId;
      }

      id = R.id.get_started;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.intro_title;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new SnapMobileAppOnboardingIntroFragmentBinding((LinearLayout) rootView, back, findSchool, getStarted, introText, introTitle, login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view by name through NullPointerException, so bind either returns a
    // complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
