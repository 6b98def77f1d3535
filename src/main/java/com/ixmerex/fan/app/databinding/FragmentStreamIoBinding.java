/*
 * Binds the layout that holds the toolbar and a chat channel list view from the Stream chat UI
 * library. inflate creates the root and passes it to bind, which finds the toolbar, wraps it with
 * ToolbarBinding.bind, then finds the list. The first view found absent ends binding with an
 * exception that names its id.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixmerex.fan.app.R;
import io.getstream.chat.android.ui.feature.channels.list.ChannelListView;

/**
 * View binding of layout fragment_stream_io, the chat channel list.
 */
public final class FragmentStreamIoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the toolbar's nested binding, not the bare toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ChannelListView channelListView;

  private FragmentStreamIoBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull ChannelListView channelListView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.channelListView = channelListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamIoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamIoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true needs a non-null parent, because the view is
    // then added by hand.
    View root = inflater.inflate(R.layout.fragment_stream_io, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamIoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // The nested toolbar binding is built before the channel list is searched, so it is created
      // even when binding later fails on channel_list_view.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbar_);

      id = R.id.channel_list_view;
      ChannelListView channelListView = ViewBindings.findChildViewById(rootView, id);
      if (channelListView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentStreamIoBinding((LinearLayout) rootView, toolbar, channelListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
