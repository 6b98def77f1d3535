/*
 * Stand-in for Stream Chat's channel query: filter, sort and page. Channels live in memory and are
 * shared, so they are always current (watching and state come with them) and the message and member
 * limits leave them whole.
 */
package io.getstream.chat.android.client.api.models;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySortByField;

public final class QueryChannelsRequest {
    private final FilterObject filter;
    private final int offset;
    private final int limit;
    private final QuerySortByField sort;

    public QueryChannelsRequest(FilterObject filter, int offset, int limit, QuerySortByField sort,
                                int messageLimit, int memberLimit) {
        this.filter = filter;
        this.offset = offset;
        this.limit = limit;
        this.sort = sort;
    }

    public void setWatch(boolean watch) {
    }

    public QueryChannelsRequest withState() {
        return this;
    }

    public FilterObject getFilter() {
        return filter;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public QuerySortByField getSort() {
        return sort;
    }
}
