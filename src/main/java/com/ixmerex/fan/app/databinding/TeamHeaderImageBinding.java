/*
 * Turns the team header layout into a typed holder of the title image and the win-loss record
 * text. bind finds both by id and then casts the root to FrameLayout. TeamDetailBinding builds one
 * of these from its title_image_container view, so a failure here surfaces through that call as
 * well.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout team_header_image, a team page header: team image and win-loss record.
 */
public final class TeamHeaderImageBinding implements ViewBinding {
  /**
   * Must be a FrameLayout; bind casts to that type, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleWinLossRecord;

  private TeamHeaderImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView titleImage, @NonNull TextView titleWinLossRecord) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.titleWinLossRecord = titleWinLossRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_header_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamHeaderImageBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // Searches only below rootView. When called from TeamDetailBinding, the image must therefore
      // sit inside the title_image_container view, not elsewhere on that page.
      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_win_loss_record;
      TextView titleWinLossRecord = ViewBindings.findChildViewById(rootView, id);
      if (titleWinLossRecord == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a missing child is reported before a
      // wrong root type.
      return new TeamHeaderImageBinding((FrameLayout) rootView, titleImage, titleWinLossRecord);
    }
    // For example, an image present but no record text leaves id at R.id.title_win_loss_record,
    // and the message ends in id/title_win_loss_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
