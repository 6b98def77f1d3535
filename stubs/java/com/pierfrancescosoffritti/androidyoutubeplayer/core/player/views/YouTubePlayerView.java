/*
 * Stand-in for android-youtube-player's YouTubePlayerView: a View that is its
 * own player, tells its listeners it is ready and keeps the video id it is given to load.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YouTubePlayerView extends View implements DefaultLifecycleObserver, YouTubePlayer {
    private boolean released;
    private String videoId;
    private float startSeconds;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A player keeps the video's 16:9 frame unless its height is fixed (full screen). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : width * 9 / 16;
        setMeasuredDimension(width, height);
    }

    /** Adds a listener; it hears onReady once the view's queue runs, unless released first. */
    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        post(() -> {
            // Here onReady gets this view itself; the library passes a separate YouTubePlayer once
            // the embedded player is ready.
            if (!released) listener.onReady(this);
        });
    }

    /** Enters full screen: the view takes its parent's whole height. */
    public void enterFullScreen() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Exits full screen. */
    public void exitFullScreen() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    public void release() {
        released = true;
        videoId = null;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }

    @Override
    public void loadVideo(String videoId, float startSeconds) {
        // Only the id and start second are kept here; the library loads the video and plays it
        // from startSeconds.
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }
}
