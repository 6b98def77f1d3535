/*
 * Binds the trivia screen layout's views, including its included toolbar, to typed fields. inflate
 * builds the tree and passes it to bind. bind looks up answers, question, question_container, the
 * toolbar and trivia_container in that order, and throws on the first one that is missing. The
 * toolbar comes back as a nested ToolbarBinding, so its inner views are reached through that
 * object.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout trivia_host_fragment, a quiz: the toolbar, the welcome and results
 * screens, and the current question with its answers.
 */
public final class TriviaHostFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answers;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout questionContainer;

  /**
   * Holds a binding of the included toolbar layout, not a view; its root is the view whose id is
   * toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final FrameLayout triviaContainer;

  private TriviaHostFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout answers, @NonNull TextView question, @NonNull LinearLayout questionContainer, @NonNull ToolbarBinding toolbar, @NonNull FrameLayout triviaContainer) {
    this.rootView = rootView;
    this.answers = answers;
    this.question = question;
    this.questionContainer = questionContainer;
    this.toolbar = toolbar;
    this.triviaContainer = triviaContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriviaHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriviaHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.trivia_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriviaHostFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.answers;
      LinearLayout answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included layout's root is fetched as a plain View, because its type belongs to the
      // included layout.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before trivia_container is checked, so it is bound even when a
      // later lookup then fails.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.trivia_container;
      FrameLayout triviaContainer = ViewBindings.findChildViewById(rootView, id);
      if (triviaContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // shows up only once every child exists.
      return new TriviaHostFragmentBinding((LinearLayout) rootView, answers, question, questionContainer, binding_toolbar, triviaContainer);
    }
    // The id holds whichever lookup failed first; for example, a missing question_container is
    // named even if trivia_container is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
