/*
 * Binds the YouTube screen: a YouTubePlayerView from the android-youtube-player library, the
 * toolbar binding, and the caption, subtitle, description web view and promotion image under an
 * info container. inflate builds the tree and hands it to bind, which checks seven ids in order
 * and either returns a binding with all of them or throws naming the first missing one. Several
 * ids (description, detail_caption, info_parent, promo_image, toolbar) are the same ones the video
 * screen uses; lookups only search under the given root, so sharing ids across layouts does not
 * mix their views.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * View binding of layout activity_youtube, the YouTube screen: the player, caption, subtitle,
 * description and promotion image.
 */
public final class ActivityYoutubeBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to LinearLayout, so this layout must keep a LinearLayout
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Description is shown in a WebView, not a TextView.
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

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Looked up last; a layout without it fails only after every other view, including the toolbar,
   * was found and bound.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Only reached from bind with every view already checked, so all fields are non-null.
   */
  private ActivityYoutubeBinding(@NonNull LinearLayout rootView, @NonNull WebView description, @NonNull TextView detailCaption, @NonNull TextView detailSubtitle, @NonNull LinearLayout infoParent, @NonNull ImageView promoImage, @NonNull ToolbarBinding toolbar, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.description = description;
    this.detailCaption = detailCaption;
    this.detailSubtitle = detailSubtitle;
    this.infoParent = infoParent;
    this.promoImage = promoImage;
    this.toolbar = toolbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens through addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Checks description, detail_caption, detail_subtitle, info_parent, promo_image, toolbar,
    // youtube_player_view in that order, breaking out at the first one not found.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the player view is checked, so ToolbarBinding.bind runs even when
      // youtube_player_view turns out to be missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityYoutubeBinding((LinearLayout) rootView, description, detailCaption, detailSubtitle, infoParent, promoImage, binding_toolbar, youtubePlayerView);
    }
    // If, say, detail_subtitle is absent, id still holds R.id.detail_subtitle here, so the message
    // names it and not the later views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
