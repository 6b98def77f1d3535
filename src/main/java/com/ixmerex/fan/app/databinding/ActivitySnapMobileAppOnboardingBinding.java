/*
 * Binds the onboarding step screen: a FrameLayout content container, primary and secondary buttons
 * and a progress bar under a LinearLayout root. inflate builds the tree and calls bind, which
 * resolves the four ids in turn and returns a binding only when all are found. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_snap_mobile_app_onboarding: the step container, the two step buttons and the progress bar.
 */
public final class ActivitySnapMobileAppOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Button primaryBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryBtn;

  /**
   * Both buttons share the Button type, so the argument order in the call from bind is what keeps
   * primaryBtn and secondaryBtn apart.
   */
  private ActivitySnapMobileAppOnboardingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content, @NonNull Button primaryBtn, @NonNull ProgressBar progressBar, @NonNull Button secondaryBtn) {
    this.rootView = rootView;
    this.content = content;
    this.primaryBtn = primaryBtn;
    this.progressBar = progressBar;
    this.secondaryBtn = secondaryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnapMobileAppOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnapMobileAppOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent; attachToParent true
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_snap_mobile_app_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnapMobileAppOnboardingBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.primary_btn;
      Button primaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_btn;
      Button secondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryBtn == null) {
        break missingId;
      }

      return new ActivitySnapMobileAppOnboardingBinding((LinearLayout) rootView, content, primaryBtn, progressBar, secondaryBtn);
    }
    // Only reached via break, with id naming the failed lookup; for example, a layout lacking
    // secondary_btn yields a message ending in id/secondary_btn although the other three were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
