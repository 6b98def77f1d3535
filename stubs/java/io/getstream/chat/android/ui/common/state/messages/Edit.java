/*
 * Stand-in for Stream Chat's edit action: the message to edit in the composer.
 */
package io.getstream.chat.android.ui.common.state.messages;

import io.getstream.chat.android.models.Message;

public final class Edit {
    private final Message message;

    public Edit(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
