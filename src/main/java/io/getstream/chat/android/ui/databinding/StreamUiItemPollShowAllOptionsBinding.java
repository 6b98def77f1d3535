/*
 * Keeps only the FrameLayout root of its layout and exposes it through getRoot; both inflate
 * methods funnel into bind, which rejects null and casts the root.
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

public final class StreamUiItemPollShowAllOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StreamUiItemPollShowAllOptionsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent supplies layout params.
   */
  @NonNull
  public static StreamUiItemPollShowAllOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamUiItemPollShowAllOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_ui_item_poll_show_all_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check gives the message rootView; a root of a type other than FrameLayout
   * instead fails the cast with ClassCastException.
   */
  @NonNull
  public static StreamUiItemPollShowAllOptionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StreamUiItemPollShowAllOptionsBinding((FrameLayout) rootView);
  }
}
