/*
 * Stand-in for Stream Chat's message screen ViewModel factory: the header, message list and
 * composer ViewModels of one channel.
 */
package io.getstream.chat.android.ui.viewmodel.messages;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MessageListViewModelFactory implements ViewModelProvider.Factory {
    private final String cid;

    private MessageListViewModelFactory(String cid) {
        this.cid = cid;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == MessageListHeaderViewModel.class) {
            return modelClass.cast(new MessageListHeaderViewModel(cid));
        } else if (modelClass == MessageListViewModel.class) {
            return modelClass.cast(new MessageListViewModel(cid));
        } else if (modelClass == MessageComposerViewModel.class) {
            return modelClass.cast(new MessageComposerViewModel(cid));
        }
        throw new IllegalArgumentException("Unknown ViewModel: " + modelClass);
    }

    public static final class Builder {
        private String cid;

        public Builder(Context context) {
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        /**
         * Builds even with a null cid, unlike the SDK's builder, which fails without one.
         */
        public MessageListViewModelFactory build() {
            return new MessageListViewModelFactory(cid);
        }
    }
}
