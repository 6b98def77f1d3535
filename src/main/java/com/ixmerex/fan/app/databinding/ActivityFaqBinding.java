/*
 * Binds the FAQ layout's web view, no-data message and toolbar into one object. inflate creates
 * the tree and hands it to bind, which checks the three ids in turn and stops at the first absent
 * one, so a binding exists only when every view is present. Nothing here chooses between the web
 * view and the message: both are always bound.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout activity_faq, the FAQ page, or a message when there is none.
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView faq;

  @NonNull
  public final TextView noDataMessage;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull WebView faq, @NonNull TextView noDataMessage, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.faq = faq;
    this.noDataMessage = noDataMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.faq;
      WebView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.no_data_message;
      TextView noDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (noDataMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view becomes a ToolbarBinding, so the included toolbar's own children
      // are reached through the toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityFaqBinding((LinearLayout) rootView, faq, noDataMessage, binding_toolbar);
    }
    // Reached only through a break, with id holding the failed lookup; for example, a missing
    // no_data_message gives a message ending in the resource name id/no_data_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
