/*
 * Binds the rewards_login_pending_retry_fragment layout: its LinearLayout root and the
 * check_in_footer TextView. The inflate overloads create the root and hand it to bind. bind looks
 * up the footer and throws, naming check_in_footer, if it is absent.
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
 * View binding of layout rewards_login_pending_retry_fragment, the verification retry: its footer
 * text.
 */
public final class RewardsLoginPendingRetryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id check_in_footer; never null in a built binding, because bind throws first.
   */
  @NonNull
  public final TextView checkInFooter;

  private RewardsLoginPendingRetryFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView checkInFooter) {
    this.rootView = rootView;
    this.checkInFooter = checkInFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsLoginPendingRetryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsLoginPendingRetryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The root is added to it by the next
    // step when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_login_pending_retry_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsLoginPendingRetryFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // With a single lookup, the labelled block has one exit on failure. Reaching its end means the
    // footer exists, and the binding is returned.
    missingId: {
      id = R.id.check_in_footer;
      TextView checkInFooter = ViewBindings.findChildViewById(rootView, id);
      if (checkInFooter == null) {
        break missingId;
      }

      return new RewardsLoginPendingRetryFragmentBinding((LinearLayout) rootView, checkInFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
