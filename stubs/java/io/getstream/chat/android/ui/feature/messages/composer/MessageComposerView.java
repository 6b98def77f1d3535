/*
 * Stand-in for Stream Chat's message composer: a text field and a send button that hands over the
 * text typed.
 */
package io.getstream.chat.android.ui.feature.messages.composer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.function.Consumer;

public class MessageComposerView extends LinearLayout {
    private final EditText input;
    private final ImageButton sendButton;

    public MessageComposerView(Context context) {
        this(context, null);
    }

    public MessageComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setHint("Send a message");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new ImageButton(context);
        sendButton.setImageResource(android.R.drawable.ic_menu_send);
        sendButton.setContentDescription("Send");
        addView(sendButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setSendListener(Consumer<String> listener) {
        // The text goes over as typed, even when empty, and the field keeps it; the library's
        // composer disables sending while there is nothing to send.
        sendButton.setOnClickListener(v -> listener.accept(input.getText().toString()));
    }
}
