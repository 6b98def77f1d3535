/*
 * Wraps a layout whose root is a FrameLayout and keeps no child views. Either inflate method
 * creates the view tree and hands it to bind, which checks and casts the root and stores it for
 * getRoot.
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

public final class StreamUiItemPollCloseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StreamUiItemPollCloseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemPollCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only to get its layout params, then attaches the root by hand; passing
   * true with a null parent fails at addView.
   */
  @NonNull
  public static StreamUiItemPollCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_ui_item_poll_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static StreamUiItemPollCloseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StreamUiItemPollCloseBinding((FrameLayout) rootView);
  }
}
