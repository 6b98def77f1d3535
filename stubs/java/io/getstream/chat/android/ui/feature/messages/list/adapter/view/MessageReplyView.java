/*
 * Stand-in for Stream Chat's replied-message view (a plain view for the
 * library's copied view bindings to find in their layouts).
 */
package io.getstream.chat.android.ui.feature.messages.list.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MessageReplyView extends View {
    public MessageReplyView(Context context, AttributeSet attrs) {
        // Draws nothing, while Stream Chat's version shows a preview of the replied message.
        super(context, attrs);
    }
}
