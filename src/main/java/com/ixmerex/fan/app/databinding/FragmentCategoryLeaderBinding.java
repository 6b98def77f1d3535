/*
 * Binds a category leader entry: a LinearLayout holding the category text, the player's image and
 * name, and the value text. inflate turns the layout into views and calls bind; bind resolves the
 * four ids in order and either returns a binding with all of them or throws naming the first one
 * absent. Callers with an already inflated tree can use bind alone.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_category_leader, a category leader: the player's photo, name, the
 * category and the value.
 */
public final class FragmentCategoryLeaderBinding implements ViewBinding {
  /**
   * Root view; bind casts whatever it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * category and value are generic id names; lookups only search under this root, so the same ids
   * in other layouts do not interfere.
   */
  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView value;

  /**
   * Private; only bind builds instances, so each field is non-null.
   */
  private FragmentCategoryLeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView category, @NonNull ImageView playerImage, @NonNull TextView playerName, @NonNull TextView value) {
    this.rootView = rootView;
    this.category = category;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and attached by hand only when asked; attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_category_leader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryLeaderBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Order: category, player_image, player_name, value; with player_image and value both missing,
    // the block breaks at player_image and value is never looked up.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast to LinearLayout is the last
      // possible failure.
      return new FragmentCategoryLeaderBinding((LinearLayout) rootView, category, playerImage, playerName, value);
    }
    // Message text uses the resource name of the id kept at the break, for example one ending in
    // ":id/player_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
