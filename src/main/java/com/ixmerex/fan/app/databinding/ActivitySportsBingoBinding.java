/*
 * Wraps the sports bingo layout and gives callers typed references to its progress bar, web view
 * and nested toolbar binding. inflate builds the view tree and hands it to bind, which looks up
 * each required view in a fixed order and throws as soon as one is absent, so a returned binding
 * always has every field set.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_sports_bingo, the sports bingo screen: toolbar, web page and
 * progress bar.
 */
public final class ActivitySportsBingoBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView sportsBingoWebView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySportsBingoBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull WebView sportsBingoWebView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sportsBingoWebView = sportsBingoWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportsBingoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so the inflater only uses parent for layout parameters; the view
   * is added by hand afterwards, and attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivitySportsBingoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sports_bingo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportsBingoBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Labeled block: each failed lookup breaks out with id still naming that view, and only full
    // success returns, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sports_bingo_web_view;
      WebView sportsBingoWebView = ViewBindings.findChildViewById(rootView, id);
      if (sportsBingoWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding, and that binding, not the raw view, is
      // what the field keeps.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivitySportsBingoBinding((LinearLayout) rootView, progressBar, sportsBingoWebView, binding_toolbar);
    }
    // getResourceName turns the int id into its full resource name, so a missing progress bar
    // gives a message ending in ":id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
