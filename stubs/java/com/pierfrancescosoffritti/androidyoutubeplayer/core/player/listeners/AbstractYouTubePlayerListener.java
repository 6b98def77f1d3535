/*
 * Stand-in for android-youtube-player's AbstractYouTubePlayerListener.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * onReady is abstract here, so every subclass must override it; in the library this class gives
 * every callback, onReady included, an empty default.
 */
public abstract class AbstractYouTubePlayerListener {
    public abstract void onReady(YouTubePlayer youTubePlayer);
}
