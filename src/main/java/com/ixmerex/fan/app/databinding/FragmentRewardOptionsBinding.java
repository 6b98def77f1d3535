/*
 * Holds typed references to the buttons and text entries of the fragment_reward_options layout.
 * Callers either inflate the layout through one of the two inflate methods, which pass the new
 * root to bind, or bind a tree they already have. bind checks eight required ids in a fixed order.
 * It returns an immutable instance only when all eight are present, and otherwise throws with the
 * name of the first missing id.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_reward_options, the rewards options list.
 */
public final class FragmentRewardOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final TextView giveFeedback;

  @NonNull
  public final TextView reportAProblem;

  @NonNull
  public final Button signOut;

  @NonNull
  public final TextView viewPrivacy;

  @NonNull
  public final TextView viewRulesAndRegs;

  @NonNull
  public final TextView viewTos;

  /**
   * The parameter order must match the argument order in the call at the end of bind; swapping two
   * TextView arguments would still compile but would bind the wrong views to the wrong fields.
   */
  private FragmentRewardOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button deleteAccount, @NonNull TextView editProfile, @NonNull TextView giveFeedback, @NonNull TextView reportAProblem, @NonNull Button signOut, @NonNull TextView viewPrivacy, @NonNull TextView viewRulesAndRegs, @NonNull TextView viewTos) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.editProfile = editProfile;
    this.giveFeedback = giveFeedback;
    this.reportAProblem = reportAProblem;
    this.signOut = signOut;
    this.viewPrivacy = viewPrivacy;
    this.viewRulesAndRegs = viewRulesAndRegs;
    this.viewTos = viewTos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build LayoutParams for the root, while attaching is left
    // to the step below so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_reward_options, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardOptionsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // id is assigned before each lookup, so a break leaves the failing id in place for the
    // message.
    missingId: {
      id = R.id.delete_account;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.give_feedback;
      TextView giveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedback == null) {
        break missingId;
      }

      id = R.id.report_a_problem;
      TextView reportAProblem = ViewBindings.findChildViewById(rootView, id);
      if (reportAProblem == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.view_privacy;
      TextView viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.view_rules_and_regs;
      TextView viewRulesAndRegs = ViewBindings.findChildViewById(rootView, id);
      if (viewRulesAndRegs == null) {
        break missingId;
      }

      id = R.id.view_tos;
      TextView viewTos = ViewBindings.findChildViewById(rootView, id);
      if (viewTos == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root passed to bind must be a
      // LinearLayout or the cast throws.
      return new FragmentRewardOptionsBinding((LinearLayout) rootView, deleteAccount, editProfile, giveFeedback, reportAProblem, signOut, viewPrivacy, viewRulesAndRegs, viewTos);
    }
    // Example: if delete_account through report_a_problem are found but sign_out is not, the
    // message names the sign_out id, and the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
