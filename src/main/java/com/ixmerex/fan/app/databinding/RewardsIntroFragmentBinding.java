/*
 * Binds the views of the rewards_intro_fragment layout to typed fields, so callers need no
 * repeated id lookups. A caller either uses one of the inflate overloads, which end in bind, or
 * hands an already inflated root straight to bind. bind looks up five views under the root in a
 * fixed order. It then either builds the binding or throws, naming the first id it could not find.
 * The root is cast to LinearLayout before it is stored, so the layout's top element must be one.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout rewards_intro_fragment, the rewards intro: the instructions, then the
 * onboarding area that hosts the rewards home.
 */
public final class RewardsIntroFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final TextView introHeader;

  @NonNull
  public final TextView introText;

  @NonNull
  public final FrameLayout onboarding;

  @NonNull
  public final FrameLayout singleHostContainerView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RewardsIntroFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout instructions, @NonNull TextView introHeader, @NonNull TextView introText, @NonNull FrameLayout onboarding, @NonNull FrameLayout singleHostContainerView) {
    this.rootView = rootView;
    this.instructions = instructions;
    this.introHeader = introHeader;
    this.introText = introText;
    this.onboarding = onboarding;
    this.singleHostContainerView = singleHostContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without adding
    // it. The addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsIntroFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // With intro_text and onboarding both absent, the message reports intro_text because it is
    // checked first.
    missingId: {
      id = R.id.instructions;
      LinearLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.intro_header;
      TextView introHeader = ViewBindings.findChildViewById(rootView, id);
      if (introHeader == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.onboarding;
      FrameLayout onboarding = ViewBindings.findChildViewById(rootView, id);
      if (onboarding == null) {
        break missingId;
      }

      id = R.id.single_host_container_view;
      FrameLayout singleHostContainerView = ViewBindings.findChildViewById(rootView, id);
      if (singleHostContainerView == null) {
        break missingId;
      }

      return new RewardsIntroFragmentBinding((LinearLayout) rootView, instructions, introHeader, introText, onboarding, singleHostContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
