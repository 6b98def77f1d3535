/*
 * Binds the video screen: an ExoPlayer PlayerView, the toolbar binding, and a scroll view whose
 * info area holds the caption, subtitle, description web view and promotion image. inflate creates
 * the tree and passes it to bind, which checks eight ids in order, wrapping the toolbar in its own
 * binding on the way, and throws naming the first one missing. The root here is a
 * ConstraintLayout, unlike the LinearLayout roots of the other screens, so getRoot returns that
 * type. The description field is a WebView, so any text shown there goes through web content
 * rather than setText.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_video, the video screen: the player, and below it in a scroll
 * view the caption, subtitle, description and promotion image.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Root cast from the view passed to bind; it must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A WebView rather than a TextView, found by the id description.
   */
  @NonNull
  public final WebView description;

  @NonNull
  public final TextView detailCaption;

  @NonNull
  public final TextView detailSubtitle;

  @NonNull
  public final LinearLayout infoParent;

  @NonNull
  public final ImageView promoImage;

  /**
   * scroll and infoParent are looked up separately from the root, so each is a direct reference
   * however deeply the layout nests them.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Player view from the ExoPlayer UI library; it is the last view bind checks.
   */
  @NonNull
  public final PlayerView videoPlayerView;

  /**
   * Private; bind passes the toolbar's binding, not its raw view.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull WebView description, @NonNull TextView detailCaption, @NonNull TextView detailSubtitle, @NonNull LinearLayout infoParent, @NonNull ImageView promoImage, @NonNull ScrollView scroll, @NonNull ToolbarBinding toolbar, @NonNull PlayerView videoPlayerView) {
    this.rootView = rootView;
    this.description = description;
    this.detailCaption = detailCaption;
    this.detailSubtitle = detailSubtitle;
    this.infoParent = infoParent;
    this.promoImage = promoImage;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout parameters come from parent without adding the view; the
    // manual addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Order: description, detail_caption, detail_subtitle, info_parent, promo_image, scroll,
    // toolbar, video_player_view; the first null lookup leaves the block with id set to that
    // view's id.
    missingId: {
      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detail_caption;
      TextView detailCaption = ViewBindings.findChildViewById(rootView, id);
      if (detailCaption == null) {
        break missingId;
      }

      id = R.id.detail_subtitle;
      TextView detailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (detailSubtitle == null) {
        break missingId;
      }

      id = R.id.info_parent;
      LinearLayout infoParent = ViewBindings.findChildViewById(rootView, id);
      if (infoParent == null) {
        break missingId;
      }

      id = R.id.promo_image;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before video_player_view is checked, so with the player
      // missing ToolbarBinding.bind still runs first, and an exception from it would surface
      // instead of the missing-view message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.video_player_view;
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast to ConstraintLayout is the last
      // thing that can fail.
      return new ActivityVideoBinding((ConstraintLayout) rootView, description, detailCaption, detailSubtitle, infoParent, promoImage, scroll, binding_toolbar, videoPlayerView);
    }
    // For example, a tree without the player view gives a message ending in
    // ":id/video_player_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
