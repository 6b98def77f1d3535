/*
 * Holds the fields of a school's custom news post; AggregatedFeedItem copies every one of them.
 */
package com.ixmerex.fan.app.adapter.aggregatedfeed;

/**
 * A school's own news post, as its feed document holds it.
 */
public class AggregatedFeedCustomNewsItem {

    String id;
    String type;
    String schoolId;
    long epoch;
    String title;
    String body;
    String url;
    String imageUrl;
    String teamId;
}
