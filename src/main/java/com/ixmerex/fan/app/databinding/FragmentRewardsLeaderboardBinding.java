/*
 * Holds typed references to the views of the fragment_rewards_leaderboard layout: a no-rankings
 * group with its title and text, a header, and the RecyclerView of ranked entries. The inflate
 * overloads build the tree and pass the root to bind, which may also wrap an existing tree. bind
 * checks the five ids in order and returns an immutable instance only if all are found, or throws
 * naming the first one missing.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_rewards_leaderboard, the rewards leaderboard tab: a header, the
 * ranked users or a no-rankings message.
 */
public final class FragmentRewardsLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noRankings;

  @NonNull
  public final TextView noRankingsRewardsTitle;

  @NonNull
  public final TextView noRankingsText;

  @NonNull
  public final TextView rewardsLeaderboardHeader;

  @NonNull
  public final RecyclerView rewardsLeaderboardRecyclerview;

  /**
   * Private; arguments come only from bind after each has been found.
   */
  private FragmentRewardsLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noRankings, @NonNull TextView noRankingsRewardsTitle, @NonNull TextView noRankingsText, @NonNull TextView rewardsLeaderboardHeader, @NonNull RecyclerView rewardsLeaderboardRecyclerview) {
    this.rootView = rootView;
    this.noRankings = noRankings;
    this.noRankingsRewardsTitle = noRankingsRewardsTitle;
    this.noRankingsText = noRankingsText;
    this.rewardsLeaderboardHeader = rewardsLeaderboardHeader;
    this.rewardsLeaderboardRecyclerview = rewardsLeaderboardRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies LayoutParams, and adding
    // happens below.
    View root = inflater.inflate(R.layout.fragment_rewards_leaderboard, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsLeaderboardBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // A failed lookup breaks out with id still holding the id that failed.
    missingId: {
      id = R.id.no_rankings;
      LinearLayout noRankings = ViewBindings.findChildViewById(rootView, id);
      if (noRankings == null) {
        break missingId;
      }

      id = R.id.no_rankings_rewards_title;
      TextView noRankingsRewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noRankingsRewardsTitle == null) {
        break missingId;
      }

      id = R.id.no_rankings_text;
      TextView noRankingsText = ViewBindings.findChildViewById(rootView, id);
      if (noRankingsText == null) {
        break missingId;
      }

      id = R.id.rewards_leaderboard_header;
      TextView rewardsLeaderboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLeaderboardHeader == null) {
        break missingId;
      }

      id = R.id.rewards_leaderboard_recyclerview;
      RecyclerView rewardsLeaderboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLeaderboardRecyclerview == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast still throws if the root is not a LinearLayout.
      return new FragmentRewardsLeaderboardBinding((LinearLayout) rootView, noRankings, noRankingsRewardsTitle, noRankingsText, rewardsLeaderboardHeader, rewardsLeaderboardRecyclerview);
    }
    // Example: a layout lacking only rewards_leaderboard_header yields a message naming that id,
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
