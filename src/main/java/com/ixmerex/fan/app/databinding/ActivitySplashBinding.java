/*
 * Binds the splash layout's images, its progress and no-data texts and its nested layouts into
 * final fields. inflate creates the tree and calls bind, which looks up nine ids in a fixed order
 * and throws a NullPointerException naming the first missing one. The rootLayout field is not
 * looked up at all: it is the root view itself cast to RelativeLayout, so rootView and rootLayout
 * always refer to the same object.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_splash: the splash images, the progress text and the no-data
 * message.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgFooter;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView progressMessages;

  /**
   * Same object as rootView; unlike rootView it is public, so it reaches the root without going
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout snapFooter;

  @NonNull
  public final ImageView snapFooterImage;

  @NonNull
  public final ImageView snapGradientBackground;

  /**
   * Looked up by id under the root, unlike rootLayout, which is the root itself.
   */
  @NonNull
  public final RelativeLayout splashBackground;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage, @NonNull ImageView img1, @NonNull ImageView imgFooter, @NonNull TextView noData, @NonNull TextView progressMessages, @NonNull RelativeLayout rootLayout, @NonNull LinearLayout snapFooter, @NonNull ImageView snapFooterImage, @NonNull ImageView snapGradientBackground, @NonNull RelativeLayout splashBackground) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.img1 = img1;
    this.imgFooter = imgFooter;
    this.noData = noData;
    this.progressMessages = progressMessages;
    this.rootLayout = rootLayout;
    this.snapFooter = snapFooter;
    this.snapFooterImage = snapFooterImage;
    this.snapGradientBackground = snapGradientBackground;
    this.splashBackground = splashBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not the parent, is returned; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_footer;
      ImageView imgFooter = ViewBindings.findChildViewById(rootView, id);
      if (imgFooter == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progress_messages;
      TextView progressMessages = ViewBindings.findChildViewById(rootView, id);
      if (progressMessages == null) {
        break missingId;
      }

      // No lookup and no change to id here, so this step can never produce the missing-view error;
      // a root that is not a RelativeLayout throws ClassCastException at this line, before
      // snap_footer is looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.snap_footer;
      LinearLayout snapFooter = ViewBindings.findChildViewById(rootView, id);
      if (snapFooter == null) {
        break missingId;
      }

      id = R.id.snap_footer_image;
      ImageView snapFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (snapFooterImage == null) {
        break missingId;
      }

      id = R.id.snap_gradient_background;
      ImageView snapGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (snapGradientBackground == null) {
        break missingId;
      }

      id = R.id.splash_background;
      RelativeLayout splashBackground = ViewBindings.findChildViewById(rootView, id);
      if (splashBackground == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as two arguments but are the same object; this second
      // cast of rootView repeats the earlier check and cannot fail here.
      return new ActivitySplashBinding((RelativeLayout) rootView, backgroundImage, img1, imgFooter, noData, progressMessages, rootLayout, snapFooter, snapFooterImage, snapGradientBackground, splashBackground);
    }
    // id names the first failed lookup; for example, a missing snap_footer gives a message ending
    // in id/snap_footer, and every id before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
