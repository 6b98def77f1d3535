/*
 * Holds references to the views of one inflated snap_mobile_app_code_entry_fragment tree, so
 * callers reach its code entry, error and sign-in views through final fields instead of repeated
 * lookups. Both inflate overloads funnel into bind, which finds every child by id once, in a fixed
 * order, and only then calls the private constructor, so no instance exists with a missing view.
 * Callers that already hold the inflated root call bind directly.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout snap_mobile_app_code_entry_fragment: the raise code entry with its errors, and the sign-in link.
 */
public final class SnapMobileAppCodeEntryFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView codeEntryInstructions;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Button raiseCodeButton;

  @NonNull
  public final EditText raiseCodeEntry;

  @NonNull
  public final TextView raiseCodeError;

  @NonNull
  public final TextView raiseCodeErrorAskGroupLeader;

  @NonNull
  public final ImageView raiseCodeErrorIcon;

  @NonNull
  public final TextView raiseCodeInstructions;

  /**
   * Private so bind is the only path to an instance, and every argument has already been checked
   * for null there.
   */
  private SnapMobileAppCodeEntryFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView codeEntryInstructions, @NonNull LinearLayout login, @NonNull TextView loginTitle, @NonNull Button raiseCodeButton, @NonNull EditText raiseCodeEntry, @NonNull TextView raiseCodeError, @NonNull TextView raiseCodeErrorAskGroupLeader, @NonNull ImageView raiseCodeErrorIcon, @NonNull TextView raiseCodeInstructions) {
    this.rootView = rootView;
    this.back = back;
    this.codeEntryInstructions = codeEntryInstructions;
    this.login = login;
    this.loginTitle = loginTitle;
    this.raiseCodeButton = raiseCodeButton;
    this.raiseCodeEntry = raiseCodeEntry;
    this.raiseCodeError = raiseCodeError;
    this.raiseCodeErrorAskGroupLeader = raiseCodeErrorAskGroupLeader;
    this.raiseCodeErrorIcon = raiseCodeErrorIcon;
    this.raiseCodeInstructions = raiseCodeInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppCodeEntryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppCodeEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself, so bind always gets the layout root
    // rather than the parent that an attaching inflate returns; parent is still passed so the
    // root's layout params are built for it.
    View root = inflater.inflate(R.layout.snap_mobile_app_code_entry_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppCodeEntryFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each step stores its id before searching, and the first null breaks out of this block to the
    // throw; e.g. if back and code_entry_instructions are found but login is not, id still holds
    // R.id.login and the later steps never run.
    missingId: {
      id = R.id.back;
      // The lookup is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than returning null.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code_entry_instructions;
      TextView codeEntryInstructions = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryInstructions == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.raise_code_button;
      Button raiseCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (raiseCodeButton == null) {
        break missingId;
      }

      id = R.id.raise_code_entry;
      EditText raiseCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (raiseCodeEntry == null) {
        break missingId;
      }

      id = R.id.raise_code_error;
      TextView raiseCodeError = ViewBindings.findChildViewById(rootView, id);
      if (raiseCodeError == null) {
        break missingId;
      }

      id = R.id.raise_code_error_ask_group_leader;
      TextView raiseCodeErrorAskGroupLeader = ViewBindings.findChildViewById(rootView, id);
      if (raiseCodeErrorAskGroupLeader == null) {
        break missingId;
      }

      id = R.id.raise_code_error_icon;
      ImageView raiseCodeErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (raiseCodeErrorIcon == null) {
        break missingId;
      }

      id = R.id.raise_code_instructions;
      TextView raiseCodeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (raiseCodeInstructions == null) {
        break missingId;
      }

      return new SnapMobileAppCodeEntryFragmentBinding((LinearLayout) rootView, back, codeEntryInstructions, login, loginTitle, raiseCodeButton, raiseCodeEntry, raiseCodeError, raiseCodeErrorAskGroupLeader, raiseCodeErrorIcon, raiseCodeInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing id as getResourceName returns it, in the form
    // package:id/login; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
