/*
 * Binds the trivia results layout: the top image and its frame, the title, a WebView message in
 * its own frame, the points and correct texts, and a button. inflate creates the root and bind
 * finds eight child views in a fixed order, stopping with an exception at the first one absent.
 * Instances exist only once every view was found, so none of the public fields is ever null.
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
 * View binding of layout fragment_trivia_results, the end of a quiz: its image, title and message,
 * the points and correct answers, and the done button.
 */
public final class FragmentTriviaResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView correct;

  @NonNull
  public final TextView points;

  /**
   * A WebView, not a TextView, so its content is loaded as web content instead of being set as
   * text.
   */
  @NonNull
  public final WebView resultsMessage;

  /**
   * Found separately from resultsMessage; both are searched from the root, so each must carry its
   * own id.
   */
  @NonNull
  public final FrameLayout resultsMessageParent;

  @NonNull
  public final TextView resultsTitle;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final FrameLayout topImageParent;

  private FragmentTriviaResultsBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull TextView correct, @NonNull TextView points, @NonNull WebView resultsMessage, @NonNull FrameLayout resultsMessageParent, @NonNull TextView resultsTitle, @NonNull ImageView topImage, @NonNull FrameLayout topImageParent) {
    this.rootView = rootView;
    this.button = button;
    this.correct = correct;
    this.points = points;
    this.resultsMessage = resultsMessage;
    this.resultsMessageParent = resultsMessageParent;
    this.resultsTitle = resultsTitle;
    this.topImage = topImage;
    this.topImageParent = topImageParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriviaResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; when
    // attachToParent is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trivia_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaResultsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Ids are checked in a fixed order, with id set first each time. Example: if button, correct
    // and points exist but results_message does not, id equals R.id.results_message and the
    // frames, title and image are not searched.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.correct;
      TextView correct = ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.results_message;
      // Assigning to a WebView makes the lookup expect that type; another view type with this id
      // fails with ClassCastException.
      WebView resultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (resultsMessage == null) {
        break missingId;
      }

      id = R.id.results_message_parent;
      FrameLayout resultsMessageParent = ViewBindings.findChildViewById(rootView, id);
      if (resultsMessageParent == null) {
        break missingId;
      }

      id = R.id.results_title;
      TextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultsTitle == null) {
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

      // Reached only after all eight lookups succeed; the root must be a LinearLayout.
      return new FragmentTriviaResultsBinding((LinearLayout) rootView, button, correct, points, resultsMessage, resultsMessageParent, resultsTitle, topImage, topImageParent);
    }
    // Names the missing view through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
