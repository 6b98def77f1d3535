/*
 * Declares the three outcomes a feed loader reports to its receiver: a batch of items, an empty
 * result, or a failure.
 */
package com.ixmerex.fan.app.activity.aggregatedfeed.twitter;

import com.ixmerex.fan.app.adapter.aggregatedfeed.AggregatedFeedItem;

import java.util.ArrayList;

/**
 * Receives the items of an aggregated feed (news, custom news, social posts, videos) as they arrive.
 */
public interface AggregatedFeedCallback {

    void handleNewItem(ArrayList<AggregatedFeedItem> items);

    void handleNoItems();

    void handleError();
}
