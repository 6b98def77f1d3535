/*
 * Keeps at most one open page per helper and logs its start and end through FullStory's FS.log_d;
 * the page field is its only state.
 */
package com.ixmerex.fan.app.activity;

import com.fullstory.FS;
import com.ixmerex.fan.service.RemoteLogger;

/**
 * A screen's page view in the FullStory session: started when the screen shows, ended when it goes.
 * Starting a page ends the one before.
 */
public class FullStoryAnalyticsHelper {
    private RemoteLogger.Page page;

    public void startFullStoryPageView(RemoteLogger.Page page) {
        endFullStoryPageView();
        this.page = page;
        FS.log_d("FullStory", "page view start: " + page);
    }

    public void endFullStoryPageView() {
        // Null means no page is open, so a repeated end call logs nothing.
        if (page != null) {
            FS.log_d("FullStory", "page view end: " + page);
            page = null;
        }
    }
}
