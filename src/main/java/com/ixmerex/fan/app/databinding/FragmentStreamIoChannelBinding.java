/*
 * Binds the chat channel layout: a header, a message list and a message composer, all views from
 * the Stream chat UI library. inflate produces the root and bind finds the three children in that
 * order, throwing at the first one absent. The private constructor receives only views already
 * found, so every public field is non-null.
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
import io.getstream.chat.android.ui.feature.messages.composer.MessageComposerView;
import io.getstream.chat.android.ui.feature.messages.header.MessageListHeaderView;
import io.getstream.chat.android.ui.feature.messages.list.MessageListView;

/**
 * View binding of layout fragment_stream_io_channel, a chat channel.
 */
public final class FragmentStreamIoChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageListHeaderView messageListHeaderView;

  @NonNull
  public final MessageListView messageListView;

  @NonNull
  public final MessageComposerView messageComposerView;

  private FragmentStreamIoChannelBinding(@NonNull LinearLayout rootView, @NonNull MessageListHeaderView messageListHeaderView, @NonNull MessageListView messageListView, @NonNull MessageComposerView messageComposerView) {
    this.rootView = rootView;
    this.messageListHeaderView = messageListHeaderView;
    this.messageListView = messageListView;
    this.messageComposerView = messageComposerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamIoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamIoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards and only
    // when attachToParent is true, so a null parent then fails in addView.
    View root = inflater.inflate(R.layout.fragment_stream_io_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamIoChannelBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run header, list, composer, and id is set before each one. Example: if the
    // header exists but message_list_view does not, id stays R.id.message_list_view and the
    // composer is never searched.
    missingId: {
      id = R.id.message_list_header_view;
      // The generic lookup returns the type of the variable, so a view with this id of another
      // type fails with ClassCastException, not with the missing-view message.
      MessageListHeaderView messageListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageListHeaderView == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      MessageListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.message_composer_view;
      MessageComposerView messageComposerView = ViewBindings.findChildViewById(rootView, id);
      if (messageComposerView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout.
      return new FragmentStreamIoChannelBinding((LinearLayout) rootView, messageListHeaderView, messageListView, messageComposerView);
    }
    // The id left by the failing step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
