/*
 * Turns the single sign-on layout into a typed holder of fourteen views: navigation and link
 * texts, an email entry and a password entry each with its title, error icon and error message,
 * the login button, a progress bar and a notice. inflate builds the tree and passes its root to
 * bind. bind looks up each id in a fixed order and calls the private constructor once all are
 * found. The first absent id aborts with a NullPointerException that names it, so a caller gets
 * either every view or an exception.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout snap_mobile_app_sso_sign_in_fragment: the email and password entries with their errors, the sign-in button and the links.
 */
public final class SnapMobileAppSsoSignInFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The cast in bind guarantees it is a LinearLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView createUser;

  @NonNull
  public final EditText emailEntry;

  @NonNull
  public final ImageView emailEntryErrorIcon;

  @NonNull
  public final TextView emailEntryTitle;

  @NonNull
  public final TextView emailErrorMessage;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordEntry;

  @NonNull
  public final ImageView passwordEntryErrorIcon;

  @NonNull
  public final TextView passwordEntryTitle;

  @NonNull
  public final TextView passwordErrorMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView termsAndPrivacyNotice;

  /**
   * Only stores the references it is given and does no checks of its own, relying on bind to pass
   * fourteen non-null views.
   */
  private SnapMobileAppSsoSignInFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView createUser, @NonNull EditText emailEntry, @NonNull ImageView emailEntryErrorIcon, @NonNull TextView emailEntryTitle, @NonNull TextView emailErrorMessage, @NonNull TextView forgotPassword, @NonNull Button loginButton, @NonNull EditText passwordEntry, @NonNull ImageView passwordEntryErrorIcon, @NonNull TextView passwordEntryTitle, @NonNull TextView passwordErrorMessage, @NonNull ProgressBar progressBar, @NonNull TextView termsAndPrivacyNotice) {
    this.rootView = rootView;
    this.back = back;
    this.createUser = createUser;
    this.emailEntry = emailEntry;
    this.emailEntryErrorIcon = emailEntryErrorIcon;
    this.emailEntryTitle = emailEntryTitle;
    this.emailErrorMessage = emailErrorMessage;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.passwordEntry = passwordEntry;
    this.passwordEntryErrorIcon = passwordEntryErrorIcon;
    this.passwordEntryTitle = passwordEntryTitle;
    this.passwordErrorMessage = passwordErrorMessage;
    this.progressBar = progressBar;
    this.termsAndPrivacyNotice = termsAndPrivacyNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapMobileAppSsoSignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no layout params; the caller must
    // supply them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnapMobileAppSsoSignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when the caller wants attaching, so that inflate returns the new root
    // rather than the parent, which is what bind must receive. The explicit addView then does the
    // attaching, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.snap_mobile_app_sso_sign_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnapMobileAppSsoSignInFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out to the error
    // code below, while the success path returns from inside and never reaches it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.create_user;
      TextView createUser = ViewBindings.findChildViewById(rootView, id);
      if (createUser == null) {
        break missingId;
      }

      id = R.id.email_entry;
      EditText emailEntry = ViewBindings.findChildViewById(rootView, id);
      if (emailEntry == null) {
        break missingId;
      }

      id = R.id.email_entry_error_icon;
      ImageView emailEntryErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailEntryErrorIcon == null) {
        break missingId;
      }

      id = R.id.email_entry_title;
      TextView emailEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailEntryTitle == null) {
        break missingId;
      }

      id = R.id.email_error_message;
      TextView emailErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorMessage == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // For example, if the layout lacked login_button, the seven earlier lookups succeed, id
      // holds R.id.login_button when the break fires, and the message ends in id/login_button.
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_entry;
      EditText passwordEntry = ViewBindings.findChildViewById(rootView, id);
      if (passwordEntry == null) {
        break missingId;
      }

      id = R.id.password_entry_error_icon;
      ImageView passwordEntryErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordEntryErrorIcon == null) {
        break missingId;
      }

      id = R.id.password_entry_title;
      TextView passwordEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordEntryTitle == null) {
        break missingId;
      }

      id = R.id.password_error_message;
      TextView passwordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorMessage == null) {
        break missingId;
      }

      // R.id.progress_bar is the same constant that team_activity uses. The search is confined to
      // this rootView's descendants, so the two layouts never interfere.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy_notice;
      TextView termsAndPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyNotice == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups, so a root of another type passes them
      // and then fails here with a ClassCastException.
      return new SnapMobileAppSsoSignInFragmentBinding((LinearLayout) rootView, back, createUser, emailEntry, emailEntryErrorIcon, emailEntryTitle, emailErrorMessage, forgotPassword, loginButton, passwordEntry, passwordEntryErrorIcon, passwordEntryTitle, passwordErrorMessage, progressBar, termsAndPrivacyNotice);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: " followed by the package name and id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
