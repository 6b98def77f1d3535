/*
 * Binds the views of the stream_ui_item_giphy_attachment layout to final typed fields, with a
 * GiphyMediaAttachmentView as the attachment slot. inflate builds the view tree and hands its root
 * to bind. bind looks up every required child by ID and either constructs the binding or throws
 * with the resource name of the first child it could not find. After construction the fields and
 * the root returned by getRoot stay fixed.
 */
package io.getstream.chat.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.chat.android.ui.R;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.MessageReplyView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.FootnoteView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.GapView;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.GiphyMediaAttachmentView;
import io.getstream.chat.android.ui.feature.messages.list.reactions.view.internal.ViewReactionsView;
import io.getstream.chat.android.ui.widgets.avatar.UserAvatarView;

/**
 * The private constructor means the only ways in are bind and the two inflate overloads, and each
 * of them goes through bind's full set of lookups.
 */
public final class StreamUiItemGiphyAttachmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the view given to bind after that view was cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deliveryFailedIcon;

  @NonNull
  public final FootnoteView footnote;

  @NonNull
  public final GapView gapView;

  @NonNull
  public final Guideline marginEnd;

  @NonNull
  public final Guideline marginStart;

  /**
   * Typed as GiphyMediaAttachmentView, so a plain view under the mediaAttachmentView ID would not
   * satisfy the typed lookup in bind.
   */
  @NonNull
  public final GiphyMediaAttachmentView mediaAttachmentView;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView pinIndicatorTextView;

  @NonNull
  public final Space reactionsSpace;

  @NonNull
  public final ViewReactionsView reactionsView;

  @NonNull
  public final MessageReplyView replyView;

  /**
   * Declared as a Space, not a Guideline; the layout must supply a Space under this ID.
   */
  @NonNull
  public final Space threadGuideline;

  @NonNull
  public final UserAvatarView userAvatarMineView;

  @NonNull
  public final UserAvatarView userAvatarView;

  /**
   * Just copies the fifteen child references and the root into final fields; it validates nothing
   * because bind has already rejected any null lookup.
   */
  private StreamUiItemGiphyAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliveryFailedIcon, @NonNull FootnoteView footnote,
      @NonNull GapView gapView, @NonNull Guideline marginEnd, @NonNull Guideline marginStart,
      @NonNull GiphyMediaAttachmentView mediaAttachmentView, @NonNull LinearLayout messageContainer,
      @NonNull TextView messageText, @NonNull TextView pinIndicatorTextView,
      @NonNull Space reactionsSpace, @NonNull ViewReactionsView reactionsView,
      @NonNull MessageReplyView replyView, @NonNull Space threadGuideline,
      @NonNull UserAvatarView userAvatarMineView, @NonNull UserAvatarView userAvatarView) {
    this.rootView = rootView;
    this.deliveryFailedIcon = deliveryFailedIcon;
    this.footnote = footnote;
    this.gapView = gapView;
    this.marginEnd = marginEnd;
    this.marginStart = marginStart;
    this.mediaAttachmentView = mediaAttachmentView;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
    this.pinIndicatorTextView = pinIndicatorTextView;
    this.reactionsSpace = reactionsSpace;
    this.reactionsView = reactionsView;
    this.replyView = replyView;
    this.threadGuideline = threadGuideline;
    this.userAvatarMineView = userAvatarMineView;
    this.userAvatarView = userAvatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamUiItemGiphyAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamUiItemGiphyAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and attaching, if
    // requested, happens once on the next line.
    View root = inflater.inflate(R.layout.stream_ui_item_giphy_attachment, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind checks its children, so a bind failure leaves
    // that view attached.
    return bind(root);
  }

  /**
   * Runs the fifteen ID checks in declaration order and gives up at the first null. For example,
   * with both gapView and threadGuideline absent, the gapView ID ends up in the error because it
   * comes first.
   */
  @NonNull
  public static StreamUiItemGiphyAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the exact ID
      // that failed.
      id = R.id.deliveryFailedIcon;
      ImageView deliveryFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFailedIcon == null) {
        break missingId;
      }

      id = R.id.footnote;
      FootnoteView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.gapView;
      GapView gapView = ViewBindings.findChildViewById(rootView, id);
      if (gapView == null) {
        break missingId;
      }

      id = R.id.marginEnd;
      Guideline marginEnd = ViewBindings.findChildViewById(rootView, id);
      if (marginEnd == null) {
        break missingId;
      }

      id = R.id.marginStart;
      Guideline marginStart = ViewBindings.findChildViewById(rootView, id);
      if (marginStart == null) {
        break missingId;
      }

      id = R.id.mediaAttachmentView;
      GiphyMediaAttachmentView mediaAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (mediaAttachmentView == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pinIndicatorTextView;
      TextView pinIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.reactionsSpace;
      Space reactionsSpace = ViewBindings.findChildViewById(rootView, id);
      if (reactionsSpace == null) {
        break missingId;
      }

      id = R.id.reactionsView;
      ViewReactionsView reactionsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionsView == null) {
        break missingId;
      }

      id = R.id.replyView;
      MessageReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.threadGuideline;
      Space threadGuideline = ViewBindings.findChildViewById(rootView, id);
      if (threadGuideline == null) {
        break missingId;
      }

      id = R.id.userAvatarMineView;
      UserAvatarView userAvatarMineView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarMineView == null) {
        break missingId;
      }

      id = R.id.userAvatarView;
      UserAvatarView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      // Only reached after every lookup succeeds; the cast means a root that is not a
      // ConstraintLayout throws ClassCastException here, after all children were already found.
      return new StreamUiItemGiphyAttachmentBinding((ConstraintLayout) rootView, deliveryFailedIcon,
          footnote, gapView, marginEnd, marginStart, mediaAttachmentView, messageContainer,
          messageText, pinIndicatorTextView, reactionsSpace, reactionsView, replyView,
          threadGuideline, userAvatarMineView, userAvatarView);
    }
    // getResourceName resolves the failing numeric ID into a readable package, type and entry name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the problem immediately while binding, so callers never hold a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
