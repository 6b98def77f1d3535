/*
 * Stand-in for Stream Chat's channel list binding: shows the ViewModel's channels in the view.
 */
package io.getstream.chat.android.ui.viewmodel.channels;

import androidx.lifecycle.LifecycleOwner;

import io.getstream.chat.android.ui.feature.channels.list.ChannelListView;

public final class ChannelListViewModelBinding {
    private ChannelListViewModelBinding() {
    }

    public static void bind(ChannelListViewModel viewModel, ChannelListView view, LifecycleOwner owner) {
        viewModel.getChannels().observe(owner, view::setChannels);
    }
}
