/*
 * Turns the team page layout into a typed holder. Its root doubles as the teamLayout field. The
 * included toolbar is wrapped in its own ToolbarBinding, and the selector, tabs, ad views, pager
 * and progress bar are found by id. bind must find the toolbar first because it builds the nested
 * binding from it before the other lookups. Any missing id aborts with a NullPointerException
 * naming it, and an exception from the nested bind passes out unchanged.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.fan.app.R;
import com.google.android.material.tabs.TabLayout;
import com.ixmerex.fan.app.widget.DFPAd;
import com.ixmerex.fan.app.widget.StaticAd;

/**
 * View binding of layout team_activity, a team page: toolbar, team picker of a group, tabs, ad strip and the pages.
 */
public final class TeamActivityBinding implements ViewBinding {
  /**
   * Same object as teamLayout; both come from the one rootView given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout teamLayout;

  /**
   * A nested binding, not a view. The toolbar view itself is toolbar.getRoot(), which is the same
   * FanxToolbar as toolbar.mytoolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout spinnerParent;

  @NonNull
  public final Spinner groupTeamSelector;

  @NonNull
  public final TabLayout teamViewTabs;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final DFPAd teamDetailDfpAd;

  @NonNull
  public final StaticAd teamDetailStaticAd;

  @NonNull
  public final ViewPager teamViewPager;

  @NonNull
  public final ProgressBar progressBar;

  private TeamActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout teamLayout, @NonNull ToolbarBinding toolbar, @NonNull LinearLayout spinnerParent, @NonNull Spinner groupTeamSelector, @NonNull TabLayout teamViewTabs, @NonNull FrameLayout adContainer, @NonNull DFPAd teamDetailDfpAd, @NonNull StaticAd teamDetailStaticAd, @NonNull ViewPager teamViewPager, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.teamLayout = teamLayout;
    this.toolbar = toolbar;
    this.spinnerParent = spinnerParent;
    this.groupTeamSelector = groupTeamSelector;
    this.teamViewTabs = teamViewTabs;
    this.adContainer = adContainer;
    this.teamDetailDfpAd = teamDetailDfpAd;
    this.teamDetailStaticAd = teamDetailStaticAd;
    this.teamViewPager = teamViewPager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that bind receives the new root and not the parent. The explicit
    // addView afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.team_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamActivityBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // The root is cast rather than looked up, because the lookup helper skips the root view
      // itself. A wrong root type throws a ClassCastException here, before any id is assigned;
      // this is fine because the failure is a throw, not a break.
      LinearLayout teamLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this view to FanxToolbar, so the element with id toolbar must be
      // one. A mismatch surfaces as a ClassCastException from that call, not as the missing-view
      // message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.spinner_parent;
      LinearLayout spinnerParent = ViewBindings.findChildViewById(rootView, id);
      if (spinnerParent == null) {
        break missingId;
      }

      id = R.id.group_team_selector;
      Spinner groupTeamSelector = ViewBindings.findChildViewById(rootView, id);
      if (groupTeamSelector == null) {
        break missingId;
      }

      id = R.id.team_view_tabs;
      TabLayout teamViewTabs = ViewBindings.findChildViewById(rootView, id);
      if (teamViewTabs == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.team_detail_dfp_ad;
      // Both ad views are required by bind; neither is treated as optional, so the layout must
      // contain both.
      DFPAd teamDetailDfpAd = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailDfpAd == null) {
        break missingId;
      }

      id = R.id.team_detail_static_ad;
      StaticAd teamDetailStaticAd = ViewBindings.findChildViewById(rootView, id);
      if (teamDetailStaticAd == null) {
        break missingId;
      }

      id = R.id.team_view_pager;
      ViewPager teamViewPager = ViewBindings.findChildViewById(rootView, id);
      if (teamViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView goes in twice, once as the private root and once as teamLayout.
      return new TeamActivityBinding((LinearLayout) rootView, teamLayout, binding_toolbar, spinnerParent, groupTeamSelector, teamViewTabs, adContainer, teamDetailDfpAd, teamDetailStaticAd, teamViewPager, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
