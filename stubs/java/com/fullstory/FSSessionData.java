/*
 * Stand-in for FullStory's session data: the URL of the recorded session.
 */
package com.fullstory;

public final class FSSessionData {
    private final String url;

    public FSSessionData(String url) {
        this.url = url;
    }

    public String getCurrentSessionURL() {
        return url;
    }
}
