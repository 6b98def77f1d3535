/*
 * Binds the header layout: a title image with a plain gradient view. inflate creates the root and
 * bind finds the gradient first and the image second, throwing at the first one absent, so every
 * field of an instance is non-null.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout header_image, a header image with a gradient at its bottom.
 */
public final class HeaderImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with this id binds.
   */
  @NonNull
  public final View imageGradientBottom;

  @NonNull
  public final ImageView titleImage;

  private HeaderImageBinding(@NonNull FrameLayout rootView, @NonNull View imageGradientBottom, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.imageGradientBottom = imageGradientBottom;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only when attachToParent is true; a null parent
    // with true fails in addView.
    View root = inflater.inflate(R.layout.header_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderImageBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The gradient is searched first, so when both views are absent the message names
    // image_gradient_bottom.
    missingId: {
      id = R.id.image_gradient_bottom;
      View imageGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageGradientBottom == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed.
      return new HeaderImageBinding((FrameLayout) rootView, imageGradientBottom, titleImage);
    }
    // The saved id becomes its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
