/*
 * Stand-in for the YouTube player listener as PromotionVideoFragment names it.
 */
package youtubelistener;

import youtubeplayer.VideoPlayer;

public abstract class YouTubePlayerListenerAdapter {
    public abstract void onReady(VideoPlayer player);
}
