/*
 * Binds the rewards_profile_fragment layout: the email, name, username and points TextViews, the
 * ad container and StaticAd, and the TabLayout with its ViewPager. Callers get it from inflate,
 * which inflates the layout and passes the root to bind, or by calling bind on a root inflated
 * elsewhere. bind looks up all eight ids in declaration order and constructs the binding only if
 * every one is present. Otherwise it throws a NullPointerException with the resource name of the
 * first missing id. The root is cast to LinearLayout, so the layout must start with one.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixmerex.fan.app.widget.StaticAd;
import com.ixmerex.fan.app.R;

/**
 * View binding of layout rewards_profile_fragment, the rewards profile: the user, the points, the
 * ad and the history, prizes and leaderboard tabs.
 */
public final class RewardsProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView rewardsProfileEmail;

  @NonNull
  public final TextView rewardsProfileName;

  @NonNull
  public final TextView rewardsProfilePoints;

  @NonNull
  public final TextView rewardsProfileUsername;

  /**
   * The ViewPager and the TabLayout are separate fields and nothing in this binding links them.
   * The tabs follow the pager's pages only if the caller connects the two.
   */
  @NonNull
  public final ViewPager rewardsViewPager;

  @NonNull
  public final TabLayout rewardsViewTabs;

  /**
   * Typed as the StaticAd widget, so the view under static_ad must be that class; any other type
   * fails with ClassCastException at the lookup in bind.
   */
  @NonNull
  public final StaticAd staticAd;

  private RewardsProfileFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer, @NonNull TextView rewardsProfileEmail, @NonNull TextView rewardsProfileName, @NonNull TextView rewardsProfilePoints, @NonNull TextView rewardsProfileUsername, @NonNull ViewPager rewardsViewPager, @NonNull TabLayout rewardsViewTabs, @NonNull StaticAd staticAd) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.rewardsProfileEmail = rewardsProfileEmail;
    this.rewardsProfileName = rewardsProfileName;
    this.rewardsProfilePoints = rewardsProfilePoints;
    this.rewardsProfileUsername = rewardsProfileUsername;
    this.rewardsViewPager = rewardsViewPager;
    this.rewardsViewTabs = rewardsViewTabs;
    this.staticAd = staticAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it. The
    // next step attaches only when asked, so a null parent is allowed only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.rewards_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsProfileFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Lookups run in field order, ad_container first and static_ad last. A layout missing both
    // rewards_view_tabs and static_ad reports rewards_view_tabs.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rewards_profile_email;
      TextView rewardsProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (rewardsProfileEmail == null) {
        break missingId;
      }

      id = R.id.rewards_profile_name;
      TextView rewardsProfileName = ViewBindings.findChildViewById(rootView, id);
      if (rewardsProfileName == null) {
        break missingId;
      }

      id = R.id.rewards_profile_points;
      TextView rewardsProfilePoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardsProfilePoints == null) {
        break missingId;
      }

      id = R.id.rewards_profile_username;
      TextView rewardsProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (rewardsProfileUsername == null) {
        break missingId;
      }

      id = R.id.rewards_view_pager;
      ViewPager rewardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rewardsViewPager == null) {
        break missingId;
      }

      id = R.id.rewards_view_tabs;
      TabLayout rewardsViewTabs = ViewBindings.findChildViewById(rootView, id);
      if (rewardsViewTabs == null) {
        break missingId;
      }

      id = R.id.static_ad;
      StaticAd staticAd = ViewBindings.findChildViewById(rootView, id);
      if (staticAd == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every field of the returned binding is
      // non-null.
      return new RewardsProfileFragmentBinding((LinearLayout) rootView, adContainer, rewardsProfileEmail, rewardsProfileName, rewardsProfilePoints, rewardsProfileUsername, rewardsViewPager, rewardsViewTabs, staticAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
