/*
 * The minimal contract for playable media: a title for the player to display.
 */
package com.ixmerex.fan.app.model;

/**
 * Something the media player can show and play.
 */
public interface MediaResource {
    String getTitle();
}
