/*
 * Binds a result row rooted in a ConstraintLayout that holds an award image, two
 * AppCompatTextViews and a RecyclerView. Inflation always goes through bind, which resolves the
 * four children by id in the order award, option, optionList, votes. It returns a binding only if
 * all four are present; the first missing one ends binding with a NullPointerException naming it.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;

public final class StreamUiItemResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView award;

  @NonNull
  public final AppCompatTextView option;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final AppCompatTextView votes;

  private StreamUiItemResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView award,
      @NonNull AppCompatTextView option, @NonNull RecyclerView optionList,
      @NonNull AppCompatTextView votes) {
    this.rootView = rootView;
    this.award = award;
    this.option = option;
    this.optionList = optionList;
    this.votes = votes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then adds the root itself when
   * attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static StreamUiItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_ui_item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemResultBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the break path can report exactly which child was
    // missing.
    int id;
    missingId: {
      id = R.id.award;
      ImageView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.option;
      AppCompatTextView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.optionList;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.votes;
      AppCompatTextView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException when the layout's root
      // is some other type.
      return new StreamUiItemResultBinding((ConstraintLayout) rootView, award, option, optionList,
          votes);
    }
    // Reached only by a break; the resource name, for example package:id/optionList, makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
