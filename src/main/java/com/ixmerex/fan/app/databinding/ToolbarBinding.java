/*
 * Wraps a layout whose only element is the toolbar itself. bind does no id lookup; it casts the
 * root to FanxToolbar and stores it twice. TeamActivityBinding builds one of these from its
 * included toolbar view.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.FanxToolbar;

/**
 * View binding of layout toolbar, the plain toolbar.
 * The root is the FanxToolbar itself.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final FanxToolbar rootView;

  /**
   * Same object as rootView; taken by the cast in bind, not by a lookup.
   */
  @NonNull
  public final FanxToolbar mytoolbar;

  private ToolbarBinding(@NonNull FanxToolbar rootView, @NonNull FanxToolbar mytoolbar) {
    this.rootView = rootView;
    this.mytoolbar = mytoolbar;
  }

  @Override
  @NonNull
  public FanxToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // With no lookup to fail, a null root would otherwise reach the cast. Checking here gives a
    // NullPointerException with message "rootView"; a root that is not a FanxToolbar fails at the
    // cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FanxToolbar mytoolbar = (FanxToolbar) rootView;

    return new ToolbarBinding((FanxToolbar) rootView, mytoolbar);
  }
}
