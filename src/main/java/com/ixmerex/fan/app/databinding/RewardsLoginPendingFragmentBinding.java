/*
 * Wraps the rewards_login_pending_fragment root, which has no child views with ids, so the binding
 * keeps only the root LinearLayout. inflate inflates the layout and passes the root to bind, which
 * checks it for null and casts it.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout rewards_login_pending_fragment, the wait for the email to be verified.
 */
public final class RewardsLoginPendingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RewardsLoginPendingFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsLoginPendingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsLoginPendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rewards_login_pending_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsLoginPendingFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is on the root itself. A null root throws a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast means a root that is not a LinearLayout fails here with ClassCastException.
    return new RewardsLoginPendingFragmentBinding((LinearLayout) rootView);
  }
}
