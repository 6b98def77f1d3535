/*
 * Stand-in for FullStory's session-ready callback.
 */
package com.fullstory;

public interface FSOnReadyListener {
    void onReady(FSSessionData sessionData);
}
