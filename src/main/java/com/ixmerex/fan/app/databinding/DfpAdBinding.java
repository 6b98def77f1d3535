/*
 * Gives typed access to the single DFPAd view inside a FrameLayout root, built either by inflating
 * dfp_ad or by binding an existing tree.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.DFPAd;

/**
 * View binding of layout dfp_ad, an ad row of the event list.
 */
public final class DfpAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the id dfp_ad under the root; bind builds no binding without it.
   */
  @NonNull
  public final DFPAd dfpAd;

  private DfpAdBinding(@NonNull FrameLayout rootView, @NonNull DFPAd dfpAd) {
    this.rootView = rootView;
    this.dfpAd = dfpAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfpAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfpAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which also
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dfp_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfpAdBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // With one lookup, leaving the block always means dfp_ad was not found, so the message always
    // names dfp_ad.
    missingId: {
      id = R.id.dfp_ad;
      DFPAd dfpAd = ViewBindings.findChildViewById(rootView, id);
      if (dfpAd == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException after the lookup
      // succeeded.
      return new DfpAdBinding((FrameLayout) rootView, dfpAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
