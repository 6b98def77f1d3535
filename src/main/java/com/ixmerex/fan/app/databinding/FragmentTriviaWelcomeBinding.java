/*
 * Binds the trivia welcome layout: the top image and its frame, the title, a WebView message in
 * its frame, the rewards text and two buttons. inflate creates the root and bind finds the eight
 * children in a fixed order, ending at the first one absent with an exception that names its id.
 * The private constructor receives only views already found.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_trivia_welcome, the start of a quiz: its image, title and
 * message, the rewards line and the start and sign-up buttons.
 */
public final class FragmentTriviaWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * button and button2 are separate ids, both required; a layout without the second one fails to
   * bind.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView rewardsMessage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final FrameLayout topImageParent;

  /**
   * Typed as WebView, so its message is shown as web content; its frame is a separate required
   * view.
   */
  @NonNull
  public final WebView welcomeMessage;

  @NonNull
  public final FrameLayout welcomeMessageParent;

  @NonNull
  public final TextView welcomeTitle;

  private FragmentTriviaWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull Button button2, @NonNull TextView rewardsMessage, @NonNull ImageView topImage, @NonNull FrameLayout topImageParent, @NonNull WebView welcomeMessage, @NonNull FrameLayout welcomeMessageParent, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.rewardsMessage = rewardsMessage;
    this.topImage = topImage;
    this.topImageParent = topImageParent;
    this.welcomeMessage = welcomeMessage;
    this.welcomeMessageParent = welcomeMessageParent;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriviaWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens afterwards, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trivia_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaWelcomeBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The lookup order is button, button2, rewards_message, top_image, top_image_parent,
    // welcome_message, welcome_message_parent, welcome_title. Example: if rewards_message is
    // absent, id equals R.id.rewards_message and the image, message and title views are not
    // searched.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.rewards_message;
      TextView rewardsMessage = ViewBindings.findChildViewById(rootView, id);
      if (rewardsMessage == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.top_image_parent;
      FrameLayout topImageParent = ViewBindings.findChildViewById(rootView, id);
      if (topImageParent == null) {
        break missingId;
      }

      id = R.id.welcome_message;
      WebView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.welcome_message_parent;
      FrameLayout welcomeMessageParent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessageParent == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must be a LinearLayout.
      return new FragmentTriviaWelcomeBinding((LinearLayout) rootView, button, button2, rewardsMessage, topImage, topImageParent, welcomeMessage, welcomeMessageParent, welcomeTitle);
    }
    // Converts the remembered id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
