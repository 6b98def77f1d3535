/*
 * Binds rewards_activity: the root LinearLayout, a ProgressBar, two FrameLayout containers and the
 * included toolbar, which is wrapped in ToolbarRewardsBinding. The inflate methods inflate the
 * layout and hand the root to bind. bind resolves progress_bar, rewards_activity_container,
 * toolbar and view_pager_container in that order. A missing view, or a failure inside the
 * toolbar's own bind, ends the call with an exception, so a partly filled binding is never
 * returned.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout rewards_activity, the rewards host screens: the rewards toolbar, the
 * containers of the child screens and a progress bar.
 */
public final class RewardsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rewardsActivityContainer;

  /**
   * This is a nested binding, and the toolbar's children are reached through it.
   * MoreFragmentBinding uses the same toolbar id with a different binding class.
   */
  @NonNull
  public final ToolbarRewardsBinding toolbar;

  @NonNull
  public final FrameLayout viewPagerContainer;

  private RewardsActivityBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull FrameLayout rewardsActivityContainer, @NonNull ToolbarRewardsBinding toolbar, @NonNull FrameLayout viewPagerContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rewardsActivityContainer = rewardsActivityContainer;
    this.toolbar = toolbar;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rewards_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsActivityBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The lookups start at this root, so the progress_bar id, which navigation_fragment also uses,
    // resolves only within this layout.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewards_activity_container;
      FrameLayout rewardsActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsActivityContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A missing toolbar child throws from ToolbarRewardsBinding.bind with that child's id,
      // before view_pager_container is checked.
      ToolbarRewardsBinding binding_toolbar = ToolbarRewardsBinding.bind(toolbar);

      id = R.id.view_pager_container;
      FrameLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // The cast requires rewards_activity's top element to be a LinearLayout.
      return new RewardsActivityBinding((LinearLayout) rootView, progressBar, rewardsActivityContainer, binding_toolbar, viewPagerContainer);
    }
    // id holds the failed lookup, for example com.ixmerex.fan.app:id/view_pager_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
