/*
 * Binds the rewards_redeem_confirm_fragment layout, exposing its description TextView beside the
 * LinearLayout root. inflate creates the layout and passes the root to bind. bind returns the
 * binding when description is found and otherwise throws naming that id.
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
 * View binding of layout rewards_redeem_confirm_fragment, the confirmation asked before a prize is
 * redeemed.
 */
public final class RewardsRedeemConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.description, an id that RewardsPrizeDetailsFragmentBinding also uses for a
   * WebView. The lookup searches only under this binding's root, so the two layouts do not clash.
   */
  @NonNull
  public final TextView description;

  private RewardsRedeemConfirmFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsRedeemConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsRedeemConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rewards_redeem_confirm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsRedeemConfirmFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new RewardsRedeemConfirmFragmentBinding((LinearLayout) rootView, description);
    }
    // Only description can be missing, so on this path the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
