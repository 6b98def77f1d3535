/*
 * Stand-in for Stream Chat's filter builders, for the channel fields the app filters on.
 */
package io.getstream.chat.android.models;

import java.util.List;

public final class Filters {
    private Filters() {
    }

    public static FilterObject and(FilterObject... filters) {
        return channel -> {
            for (FilterObject filter : filters) {
                if (!filter.matches(channel)) {
                    return false;
                }
            }
            return true;
        };
    }

    /** Channels having a value of field among values; "members" is the only field here. */
    public static FilterObject in(String field, List<?> values) {
        // Any other field throws here, while Stream Chat's Filters.in accepts any field name.
        if (!field.equals("members")) {
            throw new IllegalArgumentException("Unsupported filter field: " + field);
        }
        return channel -> channel.getMembers().stream().anyMatch(user -> values.contains(user.getId()));
    }
}
