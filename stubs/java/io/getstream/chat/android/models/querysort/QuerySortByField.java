/*
 * Stand-in for Stream Chat's sort by a named field, for the channel dates the app sorts on. Newest
 * first; channels without the date go last.
 */
package io.getstream.chat.android.models.querysort;

import io.getstream.chat.android.models.Channel;

import java.util.Comparator;
import java.util.Date;

public final class QuerySortByField implements Comparator<Channel> {
    private static final Comparator<Date> DATES = Comparator.nullsFirst(Comparator.naturalOrder());
    private final String field;

    private QuerySortByField(String field) {
        this.field = field;
    }

    public static QuerySortByField descByName(String field) {
        return new QuerySortByField(field);
    }

    @Override
    public int compare(Channel a, Channel b) {
        return DATES.compare(value(b), value(a));
    }

    private Date value(Channel channel) {
        // Any other name throws only when two channels are compared, while Stream Chat's
        // QuerySortByField accepts any field name.
        switch (field) {
            case "last_message_at":
                return channel.getLastMessageAt();
            case "last_updated":
                return channel.getLastMessageAt() != null ? channel.getLastMessageAt() : channel.getCreatedAt();
            default:
                throw new IllegalArgumentException("Unsupported sort field: " + field);
        }
    }
}
