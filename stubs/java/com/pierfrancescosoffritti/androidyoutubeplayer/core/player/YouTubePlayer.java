/*
 * Stand-in for android-youtube-player's YouTubePlayer: loadVideo loads a video id from a start second.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);
}
