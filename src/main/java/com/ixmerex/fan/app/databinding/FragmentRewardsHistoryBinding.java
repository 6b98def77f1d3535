/*
 * Holds typed references to the views of the fragment_rewards_history layout: an empty-history
 * group, a check-in row with icon and text, a header, a points summary and a RecyclerView. The two
 * inflate overloads create the tree and pass its root to bind, which can also be called on an
 * existing tree. bind finds nine required views in a fixed order and builds an immutable instance.
 * If any view is missing, it throws, naming the first missing id.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_rewards_history, the rewards history tab: check-in shortcut,
 * points summary and the list of credits and debits.
 */
public final class FragmentRewardsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noHistory;

  @NonNull
  public final TextView noHistoryRewardsTitle;

  @NonNull
  public final TextView noHistoryText;

  @NonNull
  public final LinearLayout rewardsCheckIn;

  @NonNull
  public final ImageView rewardsCheckInIcon;

  @NonNull
  public final TextView rewardsCheckInText;

  @NonNull
  public final RecyclerView rewardsHistoryList;

  @NonNull
  public final TextView rewardsHistoryListHeader;

  @NonNull
  public final TextView rewardsHistoryPointsSummary;

  /**
   * Private; bind is the only path here that creates an instance, and only after every lookup has
   * returned a view.
   */
  private FragmentRewardsHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noHistory, @NonNull TextView noHistoryRewardsTitle, @NonNull TextView noHistoryText, @NonNull LinearLayout rewardsCheckIn, @NonNull ImageView rewardsCheckInIcon, @NonNull TextView rewardsCheckInText, @NonNull RecyclerView rewardsHistoryList, @NonNull TextView rewardsHistoryListHeader, @NonNull TextView rewardsHistoryPointsSummary) {
    this.rootView = rootView;
    this.noHistory = noHistory;
    this.noHistoryRewardsTitle = noHistoryRewardsTitle;
    this.noHistoryText = noHistoryText;
    this.rewardsCheckIn = rewardsCheckIn;
    this.rewardsCheckInIcon = rewardsCheckInIcon;
    this.rewardsCheckInText = rewardsCheckInText;
    this.rewardsHistoryList = rewardsHistoryList;
    this.rewardsHistoryListHeader = rewardsHistoryListHeader;
    this.rewardsHistoryPointsSummary = rewardsHistoryPointsSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent, if given, only supplies LayoutParams so the
    // returned root is always the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.fragment_rewards_history, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsHistoryBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each failed lookup jumps past the return to the throw below, carrying the last assigned id.
    missingId: {
      id = R.id.no_history;
      // Lookups search below rootView in this order, so a layout missing both no_history and
      // rewards_history_list reports only no_history.
      LinearLayout noHistory = ViewBindings.findChildViewById(rootView, id);
      if (noHistory == null) {
        break missingId;
      }

      id = R.id.no_history_rewards_title;
      TextView noHistoryRewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryRewardsTitle == null) {
        break missingId;
      }

      id = R.id.no_history_text;
      TextView noHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryText == null) {
        break missingId;
      }

      id = R.id.rewards_check_in;
      LinearLayout rewardsCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCheckIn == null) {
        break missingId;
      }

      id = R.id.rewards_check_in_icon;
      ImageView rewardsCheckInIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCheckInIcon == null) {
        break missingId;
      }

      id = R.id.rewards_check_in_text;
      TextView rewardsCheckInText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCheckInText == null) {
        break missingId;
      }

      id = R.id.rewards_history_list;
      RecyclerView rewardsHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHistoryList == null) {
        break missingId;
      }

      id = R.id.rewards_history_list_header;
      TextView rewardsHistoryListHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHistoryListHeader == null) {
        break missingId;
      }

      id = R.id.rewards_history_points_summary;
      TextView rewardsHistoryPointsSummary = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHistoryPointsSummary == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout, even when every child was
      // found.
      return new FragmentRewardsHistoryBinding((LinearLayout) rootView, noHistory, noHistoryRewardsTitle, noHistoryText, rewardsCheckIn, rewardsCheckInIcon, rewardsCheckInText, rewardsHistoryList, rewardsHistoryListHeader, rewardsHistoryPointsSummary);
    }
    // getResourceName gives the package:type/entry form, so the message shows a name such as
    // id/no_history_text rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
