/*
 * Stand-in for Stream Chat's composer ViewModel: sends the typed text to the channel, as a reply
 * while a thread is open, or as the new text of the message being edited.
 */
package io.getstream.chat.android.ui.viewmodel.messages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.ui.common.state.messages.Edit;
import io.getstream.chat.android.ui.common.state.messages.MessageMode;

public final class MessageComposerViewModel extends ViewModel {
    private final String cid;
    private final MutableLiveData<String> input = new MutableLiveData<>("");
    private MessageMode messageMode = MessageMode.Normal.INSTANCE;
    private Message editing;

    MessageComposerViewModel(String cid) {
        this.cid = cid;
    }

    /** The text to show in the composer. */
    public LiveData<String> getInput() {
        return input;
    }

    public void setMessageMode(MessageMode messageMode) {
        this.messageMode = messageMode;
    }

    public void leaveThread() {
        messageMode = MessageMode.Normal.INSTANCE;
    }

    public void performMessageAction(Edit edit) {
        editing = edit.getMessage();
        input.setValue(editing.getText());
    }

    public void sendMessage(String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        if (editing != null) {
            ChatClient.instance().editMessage(editing, text).enqueue(result -> { });
            editing = null;
        } else {
            String parentId = messageMode instanceof MessageMode.MessageThread
                    ? ((MessageMode.MessageThread) messageMode).getParentMessage().getId() : null;
            ChatClient.instance().sendMessage(cid, text, parentId).enqueue(result -> { });
        }
        input.setValue("");
    }
}
