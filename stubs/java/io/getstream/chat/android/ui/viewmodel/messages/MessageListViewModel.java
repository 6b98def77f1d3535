/*
 * Stand-in for Stream Chat's message list ViewModel: the channel's messages, or one thread's, kept
 * current as messages are sent or edited. Back leaves a thread first, then asks to navigate up.
 */
package io.getstream.chat.android.ui.viewmodel.messages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.ui.common.state.messages.MessageMode;

import java.util.ArrayList;
import java.util.List;

public final class MessageListViewModel extends ViewModel {
    private final String cid;
    private final MutableLiveData<MessageMode> mode = new MutableLiveData<>(MessageMode.Normal.INSTANCE);
    private final MediatorLiveData<State> state = new MediatorLiveData<>();

    MessageListViewModel(String cid) {
        this.cid = cid;
        state.addSource(mode, m -> load());
        state.addSource(ChatClient.instance().getChannelUpdates(), channel -> {
            if (channel.getCid().equals(cid)) {
                load();
            }
        });
    }

    public LiveData<MessageMode> getMode() {
        return mode;
    }

    public LiveData<State> getState() {
        return state;
    }

    public void onEvent(Event event) {
        if (event instanceof Event.BackButtonPressed) {
            if (mode.getValue() instanceof MessageMode.MessageThread) {
                mode.setValue(MessageMode.Normal.INSTANCE);
            } else {
                state.setValue(State.NavigateUp.INSTANCE);
            }
        } else if (event instanceof Event.ThreadModeEntered && mode.getValue() instanceof MessageMode.Normal) {
            mode.setValue(new MessageMode.MessageThread(((Event.ThreadModeEntered) event).parentMessage));
        }
    }

    /** The top-level messages, or in a thread its parent and the replies to it. */
    private void load() {
        String parentId = mode.getValue() instanceof MessageMode.MessageThread
                ? ((MessageMode.MessageThread) mode.getValue()).getParentMessage().getId() : null;
        List<Message> shown = new ArrayList<>();
        for (Message message : ChatClient.instance().getChannel(cid).getMessages()) {
            if (parentId == null ? message.getParentId() == null
                    : parentId.equals(message.getId()) || parentId.equals(message.getParentId())) {
                shown.add(message);
            }
        }
        // Unlike the SDK's view model, whose state also has a loading case and wraps its list
        // items, this stub publishes a plain list at once, rebuilt from every message of the
        // channel on each mode or channel change.
        state.setValue(new State.Messages(shown));
    }

    public abstract static class State {
        private State() {
        }

        public static final class Messages extends State {
            private final List<Message> messages;

            Messages(List<Message> messages) {
                this.messages = messages;
            }

            public List<Message> getMessages() {
                return messages;
            }
        }

        public static final class NavigateUp extends State {
            public static final NavigateUp INSTANCE = new NavigateUp();

            private NavigateUp() {
            }
        }
    }

    public abstract static class Event {
        private Event() {
        }

        public static final class BackButtonPressed extends Event {
            public static final BackButtonPressed INSTANCE = new BackButtonPressed();

            private BackButtonPressed() {
            }
        }

        /** A message was tapped: open its thread. */
        public static final class ThreadModeEntered extends Event {
            private final Message parentMessage;

            public ThreadModeEntered(Message parentMessage) {
                this.parentMessage = parentMessage;
            }
        }
    }
}
