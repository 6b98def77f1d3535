/*
 * Binds a per-user result row with a ConstraintLayout root, two AppCompatTextViews and a
 * UserAvatarView. inflate creates the tree and passes it to bind, which finds dateVote, name and
 * userAvatarView in that order. It builds the binding only when all three exist, so no public
 * field is ever null.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;
import io.getstream.chat.android.ui.widgets.avatar.UserAvatarView;

public final class StreamUiItemResultUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateVote;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final UserAvatarView userAvatarView;

  private StreamUiItemResultUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateVote, @NonNull AppCompatTextView name,
      @NonNull UserAvatarView userAvatarView) {
    this.rootView = rootView;
    this.dateVote = dateVote;
    this.name = name;
    this.userAvatarView = userAvatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and no parent layout params are
   * applied.
   */
  @NonNull
  public static StreamUiItemResultUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not forwarded to the inflater; the root is added with addView afterwards,
   * which throws if parent is null.
   */
  @NonNull
  public static StreamUiItemResultUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stream_ui_item_result_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamUiItemResultUserBinding bind(@NonNull View rootView) {
    // The id is assigned before each lookup so that, on break, it identifies the first absent
    // child; for example, if only name is missing, id ends as R.id.name.
    int id;
    missingId: {
      id = R.id.dateVote;
      AppCompatTextView dateVote = ViewBindings.findChildViewById(rootView, id);
      if (dateVote == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.userAvatarView;
      UserAvatarView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      return new StreamUiItemResultUserBinding((ConstraintLayout) rootView, dateVote, name,
          userAvatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
