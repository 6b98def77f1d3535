/*
 * Stand-in for Stream Chat's Giphy attachment view (a plain view for the
 * library's copied view bindings to find in their layouts).
 */
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GiphyMediaAttachmentView extends View {
    public GiphyMediaAttachmentView(Context context, AttributeSet attrs) {
        // Draws nothing, while Stream Chat's version shows the Giphy image.
        super(context, attrs);
    }
}
