/*
 * Stand-in for Stream Chat's message list header ViewModel: the title is the channel's name, or the
 * parent message's text while a thread is open.
 */
package io.getstream.chat.android.ui.viewmodel.messages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.models.Message;

public final class MessageListHeaderViewModel extends ViewModel {
    private final String channelName;
    private final MutableLiveData<String> title;

    MessageListHeaderViewModel(String cid) {
        channelName = ChatClient.instance().getChannel(cid).getName();
        title = new MutableLiveData<>(channelName);
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public void setActiveThread(Message parentMessage) {
        title.setValue(parentMessage.getText());
    }

    public void resetThread() {
        title.setValue(channelName);
    }
}
