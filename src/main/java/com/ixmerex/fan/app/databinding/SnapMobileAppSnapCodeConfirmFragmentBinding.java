/*
 * Turns the snap-code confirm layout into a typed holder of its views. inflate builds the tree
 * from the layout resource and hands the root to bind. bind finds four children by id in a fixed
 * order and passes them, with the root, to the private constructor. If a child is absent, bind
 * stops at the first one and throws a NullPointerException naming that id, so a half-filled
 * instance never exists.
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
 * View binding of layout snap_mobile_app_snap_code_confirm_fragment: the school a code belongs to and the could-not-load error.
 */
public final class SnapMobileAppSnapCodeConfirmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantLoadError;

  @NonNull
  public final TextView confirmTitle;

  @NonNull
  public final ImageView schoolLogo;

  @NonNull
  public final TextView schoolName;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has returned a
   * view.
   */
  private SnapMobileAppSnapCodeConfirmFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView cantLoadError, @NonNull TextView confirmTitle, @NonNull ImageView schoolLogo, @NonNull TextView schoolName) {
    this.rootView = rootView;
    this.cantLoadError = cantLoadError;
    this.confirmTitle = confirmTitle;
    this.schoolLogo = schoolLogo;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppSnapCodeConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppSnapCodeConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it. Attach stays false so
    // that inflate returns the root itself and not the parent. Attaching is then done by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.snap_mobile_app_snap_code_confirm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppSnapCodeConfirmFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.cant_load_error;
      TextView cantLoadError = ViewBindings.findChildViewById(rootView, id);
      if (cantLoadError == null) {
        break missingId;
      }

      id = R.id.confirm_title;
      TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.school_logo;
      ImageView schoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      return new SnapMobileAppSnapCodeConfirmFragmentBinding((LinearLayout) rootView, cantLoadError, confirmTitle, schoolLogo, schoolName);
    }
    // Reached only through a break. For example, if cant_load_error was found but confirm_title
    // was not, id still holds R.id.confirm_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
