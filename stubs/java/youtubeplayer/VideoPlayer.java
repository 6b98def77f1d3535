/*
 * Stand-in for the YouTube player interface as PromotionVideoFragment names it.
 */
package youtubeplayer;

public interface VideoPlayer {
    void openVideo(String videoId, float startSeconds);
}
