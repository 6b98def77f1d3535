/*
 * Holds a layout whose FrameLayout root is the only view it keeps; the inflate methods build the
 * tree and pass it to bind, which validates and casts the root before wrapping it.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.getstream.chat.android.ui.R;

public final class StreamUiItemPollResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StreamUiItemPollResultsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemPollResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching, so the parent only provides layout params; it is added
   * by hand when attachToParent is true, and a null parent then throws.
   */
  @NonNull
  public static StreamUiItemPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_ui_item_poll_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemPollResultsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StreamUiItemPollResultsBinding((FrameLayout) rootView);
  }
}
