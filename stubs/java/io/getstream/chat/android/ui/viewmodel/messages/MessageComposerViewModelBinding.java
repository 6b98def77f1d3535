/*
 * Stand-in for Stream Chat's composer binding: the view shows the ViewModel's input and sends
 * through it.
 */
package io.getstream.chat.android.ui.viewmodel.messages;

import androidx.lifecycle.LifecycleOwner;

import io.getstream.chat.android.ui.feature.messages.composer.MessageComposerView;

public final class MessageComposerViewModelBinding {
    private MessageComposerViewModelBinding() {
    }

    public static void bind(MessageComposerViewModel viewModel, MessageComposerView view, LifecycleOwner owner) {
        viewModel.getInput().observe(owner, view::setText);
        view.setSendListener(viewModel::sendMessage);
    }
}
