/*
 * Stand-in for Stream Chat's user avatar view (a plain view for the
 * library's copied view bindings to find in their layouts).
 */
package io.getstream.chat.android.ui.widgets.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library's avatar view, which shows the user's image.
 */
public class UserAvatarView extends View {
    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
