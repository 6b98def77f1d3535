/*
 * Binds the rewards_prize_details_fragment layout, giving typed access to the description WebView
 * and to the points and title TextViews under a LinearLayout root. inflate creates the layout and
 * passes its root to bind. bind looks the three ids up in the order description, points, title,
 * and either builds the binding or throws naming the first one that is absent.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout rewards_prize_details_fragment, a prize: title, points and the
 * description page.
 */
public final class RewardsPrizeDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as WebView, so the element under R.id.description in this layout must be a WebView.
   * RewardsRedeemConfirmFragmentBinding uses the same id for a TextView; this does not clash
   * because each lookup searches only under its own root.
   */
  @NonNull
  public final WebView description;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  private RewardsPrizeDetailsFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebView description, @NonNull TextView points, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.points = points;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsPrizeDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsPrizeDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the next step attaches the root when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rewards_prize_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsPrizeDetailsFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // If both points and title are missing, the error names points, since its check runs first.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RewardsPrizeDetailsFragmentBinding((LinearLayout) rootView, description, points, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
