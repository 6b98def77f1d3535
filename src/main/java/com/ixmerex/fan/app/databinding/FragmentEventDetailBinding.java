/*
 * Wraps the inflated event detail layout and gives typed references to its header container, tab
 * strip and content frame. An instance comes from bind, either directly on a view that already
 * holds this layout or through an inflate method, which inflates and then binds. bind looks each
 * required view up once and throws if one is absent, so every public field is non-null for the
 * life of the instance.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_event_detail, the event detail: the header, the info and
 * statistics tabs and the tab's content.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it receives to LinearLayout, so a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TabLayout tabs;

  private FragmentEventDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content, @NonNull FrameLayout headerContainer, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.content = content;
    this.headerContainer = headerContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, and bind needs
    // that root; the parent still supplies LayoutParams. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the missing view. When
    // all three are found, the method returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentEventDetailBinding((LinearLayout) rootView, content, headerContainer, tabs);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
