/*
 * Turns the promotion toolbar layout into a typed holder. The root is a FanxToolbar that also
 * fills mytoolbar, and one child, the menu_redeemables image, is found by id. inflate builds the
 * tree and passes its root to bind. bind throws a NullPointerException naming menu_redeemables if
 * that child is absent.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.FanxToolbar;

/**
 * View binding of layout toolbar_promotion, the promotion toolbar: gameday offers button.
 * The root is the FanxToolbar itself.
 */
public final class ToolbarPromotionBinding implements ViewBinding {
  @NonNull
  private final FanxToolbar rootView;

  @NonNull
  public final ImageView menuRedeemables;

  /**
   * Same object as rootView, taken by cast rather than lookup.
   */
  @NonNull
  public final FanxToolbar mytoolbar;

  private ToolbarPromotionBinding(@NonNull FanxToolbar rootView, @NonNull ImageView menuRedeemables, @NonNull FanxToolbar mytoolbar) {
    this.rootView = rootView;
    this.menuRedeemables = menuRedeemables;
    this.mytoolbar = mytoolbar;
  }

  @Override
  @NonNull
  public FanxToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPromotionBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // The only required child. Its absence leaves id at R.id.menu_redeemables, and that id is
      // what the message below names.
      id = R.id.menu_redeemables;
      ImageView menuRedeemables = ViewBindings.findChildViewById(rootView, id);
      if (menuRedeemables == null) {
        break missingId;
      }

      // The cast follows the lookup, so a missing menu_redeemables is reported before a wrong root
      // type.
      FanxToolbar mytoolbar = (FanxToolbar) rootView;

      return new ToolbarPromotionBinding((FanxToolbar) rootView, menuRedeemables, mytoolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
