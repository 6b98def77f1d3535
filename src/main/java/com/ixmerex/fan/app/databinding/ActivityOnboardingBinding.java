/*
 * Binds the onboarding layout, whose root is a RelativeLayout, to seven typed fields covering the
 * pager, its CirclePageIndicator, the end-text views and the FrameLayout containers. inflate
 * creates the tree and calls bind, which resolves ids in a fixed order and either returns a full
 * binding or throws for the first missing one. CirclePageIndicator and CustomViewPager come from
 * the app's widget package, so the layout must use those classes or subclasses of them for the
 * typed lookups to hold.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.CirclePageIndicator;
import com.ixmerex.fan.app.widget.CustomViewPager;

/**
 * View binding of layout activity_onboarding: the onboarding pager with its indicator and end text, and the rewards sign-in container.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the LinearLayout roots of most other screens in this package, so
   * getRoot returns a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout onboardingWorkflow;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final FrameLayout rewardsLoginContainer;

  @NonNull
  public final TextView rtvViewPagerEndText;

  @NonNull
  public final FrameLayout viewPagerEndTextWrapper;

  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull CirclePageIndicator indicator, @NonNull LinearLayout onboardingWorkflow, @NonNull CustomViewPager pager, @NonNull FrameLayout rewardsLoginContainer, @NonNull TextView rtvViewPagerEndText, @NonNull FrameLayout viewPagerEndTextWrapper) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.indicator = indicator;
    this.onboardingWorkflow = onboardingWorkflow;
    this.pager = pager;
    this.rewardsLoginContainer = rewardsLoginContainer;
    this.rtvViewPagerEndText = rtvViewPagerEndText;
    this.viewPagerEndTextWrapper = viewPagerEndTextWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root; the addView below is the only
    // attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById is generic, so the found view is cast to FrameLayout on assignment; a
      // view with this id but of another type throws ClassCastException rather than taking the
      // missing-id path.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.onboarding_workflow;
      LinearLayout onboardingWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (onboardingWorkflow == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rewards_login_container;
      FrameLayout rewardsLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLoginContainer == null) {
        break missingId;
      }

      id = R.id.rtv_view_pager_end_text;
      TextView rtvViewPagerEndText = ViewBindings.findChildViewById(rootView, id);
      if (rtvViewPagerEndText == null) {
        break missingId;
      }

      id = R.id.view_pager_end_text_wrapper;
      FrameLayout viewPagerEndTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEndTextWrapper == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast requires the inflated
      // root to be a RelativeLayout.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, fragmentContainer, indicator, onboardingWorkflow, pager, rewardsLoginContainer, rtvViewPagerEndText, viewPagerEndTextWrapper);
    }
    // id names the first failure; for example, if pager is missing, fragment_container, indicator
    // and onboarding_workflow were found, but the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
