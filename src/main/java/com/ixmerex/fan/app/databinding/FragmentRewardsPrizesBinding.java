/*
 * Holds typed references to the views of the fragment_rewards_prizes layout: a no-prizes group
 * with its title and text, and the prize RecyclerView. The inflate overloads create the tree and
 * pass its root to bind, which can also be called on an existing tree. bind looks up the four ids
 * in a fixed order and returns an immutable instance, or throws naming the first id not found.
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
 * View binding of layout fragment_rewards_prizes, the rewards prizes tab: the prize list or a no-
 * prizes message.
 */
public final class FragmentRewardsPrizesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noPrizes;

  @NonNull
  public final TextView noPrizesRewardsTitle;

  @NonNull
  public final TextView noPrizesText;

  @NonNull
  public final RecyclerView rewardsPrizesRecyclerView;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private FragmentRewardsPrizesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noPrizes, @NonNull TextView noPrizesRewardsTitle, @NonNull TextView noPrizesText, @NonNull RecyclerView rewardsPrizesRecyclerView) {
    this.rootView = rootView;
    this.noPrizes = noPrizes;
    this.noPrizesRewardsTitle = noPrizesRewardsTitle;
    this.noPrizesText = noPrizesText;
    this.rewardsPrizesRecyclerView = rewardsPrizesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent; adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; parent, if non-null, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_rewards_prizes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsPrizesBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Breaking out leaves id at the failed lookup, which the message below reports.
    missingId: {
      id = R.id.no_prizes;
      LinearLayout noPrizes = ViewBindings.findChildViewById(rootView, id);
      if (noPrizes == null) {
        break missingId;
      }

      id = R.id.no_prizes_rewards_title;
      TextView noPrizesRewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noPrizesRewardsTitle == null) {
        break missingId;
      }

      id = R.id.no_prizes_text;
      TextView noPrizesText = ViewBindings.findChildViewById(rootView, id);
      if (noPrizesText == null) {
        break missingId;
      }

      id = R.id.rewards_prizes_recycler_view;
      RecyclerView rewardsPrizesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsPrizesRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentRewardsPrizesBinding((LinearLayout) rootView, noPrizes, noPrizesRewardsTitle, noPrizesText, rewardsPrizesRecyclerView);
    }
    // Example: missing no_prizes_text gives a message naming its id, and
    // rewards_prizes_recycler_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
