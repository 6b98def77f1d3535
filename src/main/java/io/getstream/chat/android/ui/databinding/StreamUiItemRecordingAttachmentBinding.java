/*
 * Binds a recording-attachment item whose FrameLayout root holds seven required child views: two
 * image views, two text views, an AudioRecordPlayerView, a ProgressBar and a ConstraintLayout.
 * Both inflate methods build the tree from the layout resource and defer to bind. bind looks up
 * each child by id and constructs the binding only after all seven are found, so the public fields
 * are final and never null. Callers reach the root through getRoot and the children through the
 * fields.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.AudioRecordPlayerView;

public final class StreamUiItemRecordingAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileTitle;

  @NonNull
  public final ImageView fileTypeIcon;

  @NonNull
  public final AudioRecordPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout uploadingContainer;

  /**
   * Private, so instances come only from bind, after every child has been located.
   */
  private StreamUiItemRecordingAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionButton, @NonNull TextView fileSize, @NonNull TextView fileTitle,
      @NonNull ImageView fileTypeIcon, @NonNull AudioRecordPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout uploadingContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fileSize = fileSize;
    this.fileTitle = fileTitle;
    this.fileTypeIcon = fileTypeIcon;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.uploadingContainer = uploadingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemRecordingAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToParent false, so the root takes the parent's
   * layout params but is not added; addView then attaches it only on request, and true with a null
   * parent throws a NullPointerException.
   */
  @NonNull
  public static StreamUiItemRecordingAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_ui_item_recording_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemRecordingAttachmentBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so when a break leaves the labeled block it still holds
    // the id that was not found.
    int id;
    missingId: {
      // Lookups run in field order; if fileTitle and progressBar are both absent, the break
      // happens at fileTitle and only that id is reported.
      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.fileTitle;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      id = R.id.fileTypeIcon;
      ImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = R.id.playerView;
      AudioRecordPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.uploadingContainer;
      ConstraintLayout uploadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadingContainer == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a FrameLayout.
      return new StreamUiItemRecordingAttachmentBinding((FrameLayout) rootView, actionButton,
          fileSize, fileTitle, fileTypeIcon, playerView, progressBar, uploadingContainer);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/fileTitle for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
