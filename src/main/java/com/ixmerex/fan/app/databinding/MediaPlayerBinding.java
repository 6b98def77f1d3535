/*
 * Gives the audio player screen typed fields for fourteen child views, covering the album art,
 * texts, seek bar, playback controls and live broadcast indicators, plus the nested header
 * binding. Every path goes through bind: the inflate methods only inflate media_player and hand
 * over its root. bind resolves each id in turn and stops at the first one missing. The header is
 * an included layout, so its view is first found like any other and then bound by
 * MediaControllerCollapsedBinding. The object keeps no state beyond these final view references.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout media_player, the audio player: header, album art, title, description,
 * seek bar, times, controls and the live broadcast state.
 */
public final class MediaPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioAlbumArt;

  @NonNull
  public final LinearLayout broadcastLiveContainer;

  @NonNull
  public final ProgressBar broadcastProgressBar;

  @NonNull
  public final TextView broadcastStopped;

  /**
   * This field holds a binding, not a view. The header's views are reached as
   * collapsedMediaController.close, .headerTitle and .iconCollapse, and its getRoot() is the
   * included view itself.
   */
  @NonNull
  public final MediaControllerCollapsedBinding collapsedMediaController;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView jumpBack;

  @NonNull
  public final ImageView jumpForward;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playPauseController;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDuration;

  private MediaPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioAlbumArt, @NonNull LinearLayout broadcastLiveContainer, @NonNull ProgressBar broadcastProgressBar, @NonNull TextView broadcastStopped, @NonNull MediaControllerCollapsedBinding collapsedMediaController, @NonNull TextView currentPosition, @NonNull TextView description, @NonNull ImageView jumpBack, @NonNull ImageView jumpForward, @NonNull ImageView next, @NonNull ImageView playPauseController, @NonNull ImageView prev, @NonNull SeekBar seekBar, @NonNull TextView title, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.audioAlbumArt = audioAlbumArt;
    this.broadcastLiveContainer = broadcastLiveContainer;
    this.broadcastProgressBar = broadcastProgressBar;
    this.broadcastStopped = broadcastStopped;
    this.collapsedMediaController = collapsedMediaController;
    this.currentPosition = currentPosition;
    this.description = description;
    this.jumpBack = jumpBack;
    this.jumpForward = jumpForward;
    this.next = next;
    this.playPauseController = playPauseController;
    this.prev = prev;
    this.seekBar = seekBar;
    this.title = title;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied and nothing is attached; the caller
    // must add the returned root to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that match that parent without
    // attaching it. The explicit addView below does the attaching, and it needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Lookups run in field order, so when several views are absent the error names only the first.
    // For example, if jump_back and prev are both missing, the message reports jump_back.
    missingId: {
      id = R.id.audio_album_art;
      ImageView audioAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (audioAlbumArt == null) {
        break missingId;
      }

      id = R.id.broadcast_live_container;
      LinearLayout broadcastLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (broadcastLiveContainer == null) {
        break missingId;
      }

      id = R.id.broadcast_progress_bar;
      ProgressBar broadcastProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (broadcastProgressBar == null) {
        break missingId;
      }

      id = R.id.broadcast_stopped;
      TextView broadcastStopped = ViewBindings.findChildViewById(rootView, id);
      if (broadcastStopped == null) {
        break missingId;
      }

      id = R.id.collapsed_media_controller;
      // This is typed as a plain View because only the id's existence is checked here; what the
      // view must contain is enforced by the nested bind.
      View collapsedMediaController = ViewBindings.findChildViewById(rootView, id);
      if (collapsedMediaController == null) {
        break missingId;
      }
      // The nested bind searches the header's own children, so a missing header child throws from
      // there, naming that child's id, before current_position and later views are checked. Its
      // cast also requires the included view to be a LinearLayout.
      MediaControllerCollapsedBinding binding_collapsedMediaController = MediaControllerCollapsedBinding.bind(collapsedMediaController);

      id = R.id.current_position;
      TextView currentPosition = ViewBindings.findChildViewById(rootView, id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.jump_back;
      ImageView jumpBack = ViewBindings.findChildViewById(rootView, id);
      if (jumpBack == null) {
        break missingId;
      }

      id = R.id.jump_forward;
      ImageView jumpForward = ViewBindings.findChildViewById(rootView, id);
      if (jumpForward == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_pause_controller;
      ImageView playPauseController = ViewBindings.findChildViewById(rootView, id);
      if (playPauseController == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // All required views exist at this point. The cast requires media_player's top element to be
      // a LinearLayout, or a ClassCastException is thrown.
      return new MediaPlayerBinding((LinearLayout) rootView, audioAlbumArt, broadcastLiveContainer, broadcastProgressBar, broadcastStopped, binding_collapsedMediaController, currentPosition, description, jumpBack, jumpForward, next, playPauseController, prev, seekBar, title, totalDuration);
    }
    // Reached only through a break. id still holds the value of the lookup that failed, so the
    // message names that view, for example com.ixmerex.fan.app:id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
