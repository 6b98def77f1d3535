/*
 * Holds one aggregated-feed entry, with read access to its id, epoch, title, url and team id.
 */
package com.ixmerex.fan.app.adapter.aggregatedfeed;

/**
 * One entry of an aggregated feed, as its feed document holds it (teamId: the team it is about, if
 * any); a custom news post is carried over into the same fields.
 */
public class AggregatedFeedItem {

    String id;
    String type;
    String schoolId;
    long epoch;
    String title;
    String body;
    String url;
    String imageUrl;
    String teamId;

    /**
     * Leaves every field null, and epoch zero.
     */
    public AggregatedFeedItem() {
    }

    /**
     * Copies all nine fields one by one, so a custom news post can be handled like any other feed
     * entry; any field added to either class must be copied here too.
     */
    public AggregatedFeedItem(AggregatedFeedCustomNewsItem news) {
        id = news.id;
        type = news.type;
        schoolId = news.schoolId;
        epoch = news.epoch;
        title = news.title;
        body = news.body;
        url = news.url;
        imageUrl = news.imageUrl;
        teamId = news.teamId;
    }

    public String getId() {
        return id;
    }

    public long getEpoch() {
        return epoch;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTeamId() {
        return teamId;
    }
}
