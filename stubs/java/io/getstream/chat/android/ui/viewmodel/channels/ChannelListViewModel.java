/*
 * Stand-in for Stream Chat's channel list ViewModel: the channels matching a filter, in a sort
 * order, queried again whenever a channel's messages change.
 */
package io.getstream.chat.android.ui.viewmodel.channels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.client.api.models.QueryChannelsRequest;
import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySortByField;

import java.util.List;

public final class ChannelListViewModel extends ViewModel {
    public static final QuerySortByField DEFAULT_SORT = QuerySortByField.descByName("last_updated");
    private static final int PAGE_SIZE = 30;

    private final MediatorLiveData<List<Channel>> channels = new MediatorLiveData<>();
    private final QueryChannelsRequest request;

    ChannelListViewModel(FilterObject filter, QuerySortByField sort) {
        request = new QueryChannelsRequest(filter, 0, PAGE_SIZE, sort, 0, 0);
        channels.addSource(ChatClient.instance().getChannelUpdates(), channel -> query());
        query();
    }

    public LiveData<List<Channel>> getChannels() {
        return channels;
    }

    /**
     * Only the first page of 30 channels is ever fetched and a failed query is dropped, whereas
     * the library's ViewModel loads further pages and reports errors.
     */
    private void query() {
        ChatClient.instance().queryChannels(request).enqueue(result -> {
            if (result.isSuccess()) {
                channels.setValue(result.getOrNull());
            }
        });
    }
}
