/*
 * Gives typed access to an inflated snap_mobile_app_onboarding_web_view tree: a WebView with its
 * navigation, share and open-in-browser images, a progress bar and an included toolbar bound as
 * its own ToolbarWebBinding. inflate leads to bind, which checks each id in order, binds the
 * toolbar's included root through ToolbarWebBinding.bind, and constructs the instance only after
 * all seven are found.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout snap_mobile_app_onboarding_web_view: the toolbar, the web view and its navigation buttons.
 */
public final class SnapMobileAppOnboardingWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backwards;

  @NonNull
  public final ImageView forwards;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView toBrowser;

  /**
   * A nested binding rather than a View; the toolbar's own root is reached through its getRoot.
   */
  @NonNull
  public final ToolbarWebBinding toolbar;

  /**
   * Only the WebView is held; this class sets no settings, client or URL on it.
   */
  @NonNull
  public final WebView webView;

  private SnapMobileAppOnboardingWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backwards, @NonNull ImageView forwards, @NonNull ProgressBar progressBar, @NonNull ImageView share, @NonNull ImageView toBrowser, @NonNull ToolbarWebBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backwards = backwards;
    this.forwards = forwards;
    this.progressBar = progressBar;
    this.share = share;
    this.toBrowser = toBrowser;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppOnboardingWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppOnboardingWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; when attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.snap_mobile_app_onboarding_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppOnboardingWebViewBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Ids are checked in field order and the first null jumps to the throw; e.g. if progress_bar
    // is missing, backwards and forwards were found and share is never searched.
    missingId: {
      id = R.id.backwards;
      ImageView backwards = ViewBindings.findChildViewById(rootView, id);
      if (backwards == null) {
        break missingId;
      }

      id = R.id.forwards;
      ImageView forwards = ViewBindings.findChildViewById(rootView, id);
      if (forwards == null) {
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

      id = R.id.to_browser;
      ImageView toBrowser = ViewBindings.findChildViewById(rootView, id);
      if (toBrowser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the include's root was found; failures inside ToolbarWebBinding.bind
      // surface from that method, not through the missingId path here.
      ToolbarWebBinding binding_toolbar = ToolbarWebBinding.bind(toolbar);

      // id is reassigned here, so a missing web_view is reported by its own name rather than as
      // toolbar.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SnapMobileAppOnboardingWebViewBinding((LinearLayout) rootView, backwards, forwards, progressBar, share, toBrowser, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
