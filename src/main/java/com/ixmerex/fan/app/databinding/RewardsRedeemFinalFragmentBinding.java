/*
 * Binds the rewards_redeem_final_fragment layout to its LinearLayout root and its
 * points_spent_message TextView. inflate produces the root and passes it to bind. bind throws a
 * NullPointerException naming points_spent_message if that view is missing, and otherwise returns
 * the binding.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout rewards_redeem_final_fragment, the message shown once a prize is redeemed.
 */
public final class RewardsRedeemFinalFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every built binding, since bind throws before construction if the lookup fails.
   */
  @NonNull
  public final TextView pointsSpentMessage;

  private RewardsRedeemFinalFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView pointsSpentMessage) {
    this.rootView = rootView;
    this.pointsSpentMessage = pointsSpentMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsRedeemFinalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsRedeemFinalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater. The following
    // addView attaches it when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rewards_redeem_final_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsRedeemFinalFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.points_spent_message;
      TextView pointsSpentMessage = ViewBindings.findChildViewById(rootView, id);
      if (pointsSpentMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RewardsRedeemFinalFragmentBinding((LinearLayout) rootView, pointsSpentMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
