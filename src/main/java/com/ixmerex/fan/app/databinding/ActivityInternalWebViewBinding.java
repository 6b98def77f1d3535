/*
 * Binds the twelve views of the in-app browser layout into final fields in one pass. inflate
 * builds the tree and calls bind, which looks each id up under the root in a fixed order and
 * returns a binding only when all twelve are found. The first absent view aborts the rest and is
 * named in a NullPointerException. Both a WebView and a PDFView are always bound, and the root
 * itself is not looked up but cast to LinearLayout.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_internal_web_view, the in-app browser: a header with the url or
 * a title and a close button, the web page or a PDF, and the back, forward, share and open-in-
 * browser buttons.
 */
public final class ActivityInternalWebViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backwards;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView forwards;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toBrowser;

  @NonNull
  public final TextView url;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View urlBackground;

  @NonNull
  public final WebView webView;

  /**
   * Private, so the only ways to get an instance are inflate and bind, and every argument comes
   * from a lookup that succeeded.
   */
  private ActivityInternalWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backwards, @NonNull LinearLayout bottomButtons, @NonNull ImageView close, @NonNull ImageView forwards, @NonNull PDFView pdfView, @NonNull ProgressBar progressBar, @NonNull ImageView share, @NonNull TextView title, @NonNull ImageView toBrowser, @NonNull TextView url, @NonNull View urlBackground, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backwards = backwards;
    this.bottomButtons = bottomButtons;
    this.close = close;
    this.forwards = forwards;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.share = share;
    this.title = title;
    this.toBrowser = toBrowser;
    this.url = url;
    this.urlBackground = urlBackground;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root and not the parent; the
    // explicit addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_internal_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalWebViewBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Labelled block: each failed lookup breaks out past the return to the throw, with id still
    // set to that lookup's resource id. For example, if url is missing, backwards through
    // toBrowser are found and discarded, and the error names url, not url_background or web_view.
    missingId: {
      id = R.id.backwards;
      ImageView backwards = ViewBindings.findChildViewById(rootView, id);
      if (backwards == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.forwards;
      ImageView forwards = ViewBindings.findChildViewById(rootView, id);
      if (forwards == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_browser;
      ImageView toBrowser = ViewBindings.findChildViewById(rootView, id);
      if (toBrowser == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.url_background;
      View urlBackground = ViewBindings.findChildViewById(rootView, id);
      if (urlBackground == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly; several share a type (ImageView,
      // TextView), so swapping two would compile and bind the wrong view.
      return new ActivityInternalWebViewBinding((LinearLayout) rootView, backwards, bottomButtons, close, forwards, pdfView, progressBar, share, title, toBrowser, url, urlBackground, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
