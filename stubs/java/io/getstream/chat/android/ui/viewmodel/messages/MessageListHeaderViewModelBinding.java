/*
 * Stand-in for Stream Chat's header binding: shows the ViewModel's title in the header view.
 */
package io.getstream.chat.android.ui.viewmodel.messages;

import androidx.lifecycle.LifecycleOwner;

import io.getstream.chat.android.ui.feature.messages.header.MessageListHeaderView;

public final class MessageListHeaderViewModelBinding {
    private MessageListHeaderViewModelBinding() {
    }

    public static void bind(MessageListHeaderViewModel viewModel, MessageListHeaderView view, LifecycleOwner owner) {
        viewModel.getTitle().observe(owner, view::setTitle);
    }
}
