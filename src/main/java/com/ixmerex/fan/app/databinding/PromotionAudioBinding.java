/*
 * Binds promotion_audio, exposing its subtitle and title TextViews and an inner card LinearLayout
 * alongside the root LinearLayout. The inflate methods inflate the layout and pass its root to
 * bind, which is the only place views are resolved. bind checks audio_subtitle, audio_title and
 * card_layout in that order and fails on the first one absent.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout promotion_audio, the audio card of a promotion: title and subtitle.
 */
public final class PromotionAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioSubtitle;

  @NonNull
  public final TextView audioTitle;

  /**
   * This is a LinearLayout distinct from rootView. card_layout is searched for among the root's
   * descendants, so the root itself never satisfies it.
   */
  @NonNull
  public final LinearLayout cardLayout;

  private PromotionAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView audioSubtitle, @NonNull TextView audioTitle, @NonNull LinearLayout cardLayout) {
    this.rootView = rootView;
    this.audioSubtitle = audioSubtitle;
    this.audioTitle = audioTitle;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout params. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.promotion_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionAudioBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // If both text views are missing, only audio_subtitle is reported, because it is checked
    // first.
    missingId: {
      id = R.id.audio_subtitle;
      TextView audioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (audioSubtitle == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The cast requires promotion_audio's top element to be a LinearLayout.
      return new PromotionAudioBinding((LinearLayout) rootView, audioSubtitle, audioTitle, cardLayout);
    }
    // id holds the failed lookup, for example com.ixmerex.fan.app:id/card_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
