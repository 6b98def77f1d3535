/*
 * Binds the navigation_activity layout, whose RelativeLayout root holds a bottom navigation bar,
 * an app switcher container and two numbered sets of five FrameLayouts. Either inflate method
 * inflates the layout and then calls bind. bind resolves all twelve children by id and throws a
 * NullPointerException naming the first one missing. The fields are final and hold only references
 * into the inflated hierarchy, so an instance is valid for as long as that hierarchy is. The
 * shared numbers link contentContainerN to navigationFragmentContainerN only by name.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmerex.fan.app.R;

/**
 * View binding of layout navigation_activity, the tab shell: five content containers with a tab's
 * stack each, the bottom button bar and the app switcher overlay.
 */
public final class NavigationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appSwitcherContainer;

  @NonNull
  public final BottomNavigationView bottomButtonBar;

  /**
   * The five content containers are separate fields, not an array, so code that picks one by tab
   * index must map the index to a field itself.
   */
  @NonNull
  public final FrameLayout contentContainer1;

  @NonNull
  public final FrameLayout contentContainer2;

  @NonNull
  public final FrameLayout contentContainer3;

  @NonNull
  public final FrameLayout contentContainer4;

  @NonNull
  public final FrameLayout contentContainer5;

  /**
   * These ids are camelCase (navigationFragmentContainer1 to 5), while the content containers use
   * content_container_1 to 5. A rename in the layout must match the exact R.id name used in bind.
   */
  @NonNull
  public final FrameLayout navigationFragmentContainer1;

  @NonNull
  public final FrameLayout navigationFragmentContainer2;

  @NonNull
  public final FrameLayout navigationFragmentContainer3;

  @NonNull
  public final FrameLayout navigationFragmentContainer4;

  @NonNull
  public final FrameLayout navigationFragmentContainer5;

  private NavigationActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout appSwitcherContainer, @NonNull BottomNavigationView bottomButtonBar, @NonNull FrameLayout contentContainer1, @NonNull FrameLayout contentContainer2, @NonNull FrameLayout contentContainer3, @NonNull FrameLayout contentContainer4, @NonNull FrameLayout contentContainer5, @NonNull FrameLayout navigationFragmentContainer1, @NonNull FrameLayout navigationFragmentContainer2, @NonNull FrameLayout navigationFragmentContainer3, @NonNull FrameLayout navigationFragmentContainer4, @NonNull FrameLayout navigationFragmentContainer5) {
    this.rootView = rootView;
    this.appSwitcherContainer = appSwitcherContainer;
    this.bottomButtonBar = bottomButtonBar;
    this.contentContainer1 = contentContainer1;
    this.contentContainer2 = contentContainer2;
    this.contentContainer3 = contentContainer3;
    this.contentContainer4 = contentContainer4;
    this.contentContainer5 = contentContainer5;
    this.navigationFragmentContainer1 = navigationFragmentContainer1;
    this.navigationFragmentContainer2 = navigationFragmentContainer2;
    this.navigationFragmentContainer3 = navigationFragmentContainer3;
    this.navigationFragmentContainer4 = navigationFragmentContainer4;
    this.navigationFragmentContainer5 = navigationFragmentContainer5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type, so callers can use RelativeLayout-specific methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.navigation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationActivityBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The lookup order is appSwitcherContainer, bottom_button_bar, the content containers and then
    // the navigation containers, and only the first id missing in that order is reported.
    missingId: {
      // Unlike most ids in this class, this one is camelCase, and the reference has to stay
      // identical to the layout's id.
      id = R.id.appSwitcherContainer;
      FrameLayout appSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (appSwitcherContainer == null) {
        break missingId;
      }

      id = R.id.bottom_button_bar;
      // The result is assigned to the Material BottomNavigationView type, so the view under
      // bottom_button_bar must be that class or a subclass; otherwise a ClassCastException is
      // thrown.
      BottomNavigationView bottomButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonBar == null) {
        break missingId;
      }

      id = R.id.content_container_1;
      FrameLayout contentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer1 == null) {
        break missingId;
      }

      id = R.id.content_container_2;
      FrameLayout contentContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer2 == null) {
        break missingId;
      }

      id = R.id.content_container_3;
      FrameLayout contentContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer3 == null) {
        break missingId;
      }

      id = R.id.content_container_4;
      FrameLayout contentContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer4 == null) {
        break missingId;
      }

      id = R.id.content_container_5;
      FrameLayout contentContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer5 == null) {
        break missingId;
      }

      id = R.id.navigationFragmentContainer1;
      FrameLayout navigationFragmentContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentContainer1 == null) {
        break missingId;
      }

      id = R.id.navigationFragmentContainer2;
      FrameLayout navigationFragmentContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentContainer2 == null) {
        break missingId;
      }

      id = R.id.navigationFragmentContainer3;
      FrameLayout navigationFragmentContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentContainer3 == null) {
        break missingId;
      }

      id = R.id.navigationFragmentContainer4;
      FrameLayout navigationFragmentContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentContainer4 == null) {
        break missingId;
      }

      id = R.id.navigationFragmentContainer5;
      FrameLayout navigationFragmentContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragmentContainer5 == null) {
        break missingId;
      }

      // The cast requires navigation_activity's top element to be a RelativeLayout, matching the
      // type that getRoot returns.
      return new NavigationActivityBinding((RelativeLayout) rootView, appSwitcherContainer, bottomButtonBar, contentContainer1, contentContainer2, contentContainer3, contentContainer4, contentContainer5, navigationFragmentContainer1, navigationFragmentContainer2, navigationFragmentContainer3, navigationFragmentContainer4, navigationFragmentContainer5);
    }
    // Reached only after a break, with id holding the lookup that failed, for example
    // com.ixmerex.fan.app:id/content_container_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
