/*
 * Stand-in for Stream Chat's channel list view: a scrolling column with a row per channel (its name
 * and last message); tapping a row reports the channel.
 */
package io.getstream.chat.android.ui.feature.channels.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.getstream.chat.android.models.Channel;
import io.getstream.chat.android.models.Message;

import java.util.List;

public class ChannelListView extends ScrollView {
    private final LinearLayout rows;
    private ChannelClickListener channelClickListener;

    public ChannelListView(Context context) {
        this(context, null);
    }

    public ChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setChannelItemClickListener(ChannelClickListener listener) {
        channelClickListener = listener;
    }

    /**
     * Every call rebuilds all the rows from scratch, while Stream Chat's ChannelListView is built
     * on a RecyclerView.
     */
    public void setChannels(List<Channel> channels) {
        rows.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (Channel channel : channels) {
            List<Message> messages = channel.getMessages();
            TextView row = new TextView(getContext());
            row.setText(messages.isEmpty() ? channel.getName()
                    : channel.getName() + "\n" + messages.get(messages.size() - 1).getText());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                if (channelClickListener != null) {
                    channelClickListener.onClick(channel);
                }
            });
            rows.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public interface ChannelClickListener {
        void onClick(Channel channel);
    }
}
