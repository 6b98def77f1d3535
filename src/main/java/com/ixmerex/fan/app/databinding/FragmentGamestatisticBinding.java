/*
 * Binds the fragment_gamestatistic layout: one LinearLayout container and three RecyclerViews.
 * inflate builds the tree and calls bind. bind resolves the four ids in order, throwing at the
 * first one absent, and passes the found views to the private constructor. Nothing here sets
 * adapters or layout managers, so the lists show no rows until a caller supplies both.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_gamestatistic, the game statistics tab: line scores, per-game
 * scores and team stats.
 */
public final class FragmentGamestatisticBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot, and required to be a LinearLayout by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameScoreContainer;

  @NonNull
  public final RecyclerView gameScoreList;

  @NonNull
  public final RecyclerView gameStatList;

  @NonNull
  public final RecyclerView periodStatList;

  /**
   * Only reachable from bind, so each field is non-null whenever an instance exists.
   */
  private FragmentGamestatisticBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gameScoreContainer, @NonNull RecyclerView gameScoreList, @NonNull RecyclerView gameStatList, @NonNull RecyclerView periodStatList) {
    this.rootView = rootView;
    this.gameScoreContainer = gameScoreContainer;
    this.gameScoreList = gameScoreList;
    this.gameStatList = gameStatList;
    this.periodStatList = periodStatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamestatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamestatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gamestatistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamestatisticBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.game_score_container;
      LinearLayout gameScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreContainer == null) {
        break missingId;
      }

      id = R.id.game_score_list;
      // The lookup result is cast to RecyclerView on assignment, so another view class under
      // game_score_list throws ClassCastException rather than being reported missing.
      RecyclerView gameScoreList = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreList == null) {
        break missingId;
      }

      id = R.id.game_stat_list;
      RecyclerView gameStatList = ViewBindings.findChildViewById(rootView, id);
      if (gameStatList == null) {
        break missingId;
      }

      id = R.id.period_stat_list;
      RecyclerView periodStatList = ViewBindings.findChildViewById(rootView, id);
      if (periodStatList == null) {
        break missingId;
      }

      return new FragmentGamestatisticBinding((LinearLayout) rootView, gameScoreContainer, gameScoreList, gameStatList, periodStatList);
    }
    // id holds the first id not found. For instance, with game_stat_list absent, the message names
    // that entry and period_stat_list is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
