/*
 * Stand-in for Stream Chat's message list binding: shows the ViewModel's messages in the view, and
 * a tapped message opens its thread.
 */
package io.getstream.chat.android.ui.viewmodel.messages;

import androidx.lifecycle.LifecycleOwner;

import io.getstream.chat.android.ui.feature.messages.list.MessageListView;

public final class MessageListViewModelBinding {
    private MessageListViewModelBinding() {
    }

    /**
     * Wires only messages and taps; the library's binding also wires paging and more.
     */
    public static void bind(MessageListViewModel viewModel, MessageListView view, LifecycleOwner owner) {
        viewModel.getState().observe(owner, state -> {
            if (state instanceof MessageListViewModel.State.Messages) {
                view.setMessages(((MessageListViewModel.State.Messages) state).getMessages());
            }
        });
        view.setMessageClickListener(message ->
                viewModel.onEvent(new MessageListViewModel.Event.ThreadModeEntered(message)));
    }
}
