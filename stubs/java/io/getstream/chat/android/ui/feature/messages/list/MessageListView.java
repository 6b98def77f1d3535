/*
 * Stand-in for Stream Chat's message list view: a scrolling column with a row per message (author
 * and text), kept scrolled to the newest. Tapping a row reports the message; a long press on one of
 * the connected user's own messages asks to edit it.
 */
package io.getstream.chat.android.ui.feature.messages.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.models.Message;

import java.util.List;
import java.util.function.Consumer;

public class MessageListView extends ScrollView {
    private final LinearLayout rows;
    private Consumer<Message> messageClickListener;
    private MessageEditHandler messageEditHandler;

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setMessageClickListener(Consumer<Message> listener) {
        messageClickListener = listener;
    }

    public void setMessageEditHandler(MessageEditHandler handler) {
        messageEditHandler = handler;
    }

    public void setMessages(List<Message> messages) {
        rows.removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (Message message : messages) {
            TextView row = new TextView(getContext());
            row.setText(message.getUser().getName() + ": " + message.getText());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (messageClickListener != null) {
                    messageClickListener.accept(message);
                }
            });
            // A long press on the user's own message goes straight to the edit handler, while
            // Stream Chat's list opens a message options menu instead.
            row.setOnLongClickListener(v -> {
                boolean own = message.getUser().equals(ChatClient.instance().getCurrentUser());
                if (own && messageEditHandler != null) {
                    messageEditHandler.onMessageEdit(message);
                }
                return own;
            });
            rows.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        post(() -> fullScroll(FOCUS_DOWN));
    }

    public interface MessageEditHandler {
        void onMessageEdit(Message message);
    }
}
