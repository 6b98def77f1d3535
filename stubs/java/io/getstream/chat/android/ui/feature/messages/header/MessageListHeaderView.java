/*
 * Stand-in for Stream Chat's message list header: a back button and a title.
 */
package io.getstream.chat.android.ui.feature.messages.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageListHeaderView extends LinearLayout {
    private final ImageButton backButton;
    private final TextView title;

    public MessageListHeaderView(Context context) {
        this(context, null);
    }

    /**
     * Only a back button and a title are built; the library's header also shows a subtitle and the
     * channel's avatar.
     */
    public MessageListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageButton(context);
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        addView(backButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title = new TextView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBackButtonClickListener(OnClickListener listener) {
        backButton.setOnClickListener(v -> listener.onClick());
    }

    public interface OnClickListener {
        void onClick();
    }
}
