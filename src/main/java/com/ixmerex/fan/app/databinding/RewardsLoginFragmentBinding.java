/*
 * Binds the fourteen views of the rewards_login_fragment layout to typed fields: the email and
 * password fields, the student switch with its titles and error, the progress bar and the message
 * lines. The inflate overloads inflate the layout and pass its root to bind, which can also be
 * called on a root inflated elsewhere. bind checks every id in declaration order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id. bind casts the root to LinearLayout, so the layout's top element must be one.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout rewards_login_fragment, the rewards account creation form: email,
 * password, the student switch and the error lines.
 */
public final class RewardsLoginFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot as the one view to add to a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEntry;

  @NonNull
  public final TextView enterEmailPasswordMessage;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessageAlreadyCreated;

  @NonNull
  public final LinearLayout isAStudentContainer;

  @NonNull
  public final TextView isAStudentError;

  @NonNull
  public final TextView isAStudentSecondaryTitle;

  @NonNull
  public final SwitchCompat isAStudentSwitch;

  @NonNull
  public final TextView isAStudentTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText passwordEntry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rewardsInvalidEmailPassword;

  @NonNull
  public final TextView title;

  /**
   * Takes views that bind has already checked for null, and only bind calls it, so no field of a
   * built binding is ever null.
   */
  private RewardsLoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEntry, @NonNull TextView enterEmailPasswordMessage, @NonNull LinearLayout errorContainer, @NonNull TextView errorMessageAlreadyCreated, @NonNull LinearLayout isAStudentContainer, @NonNull TextView isAStudentError, @NonNull TextView isAStudentSecondaryTitle, @NonNull SwitchCompat isAStudentSwitch, @NonNull TextView isAStudentTitle, @NonNull TextView message, @NonNull EditText passwordEntry, @NonNull ProgressBar progressBar, @NonNull TextView rewardsInvalidEmailPassword, @NonNull TextView title) {
    this.rootView = rootView;
    this.emailEntry = emailEntry;
    this.enterEmailPasswordMessage = enterEmailPasswordMessage;
    this.errorContainer = errorContainer;
    this.errorMessageAlreadyCreated = errorMessageAlreadyCreated;
    this.isAStudentContainer = isAStudentContainer;
    this.isAStudentError = isAStudentError;
    this.isAStudentSecondaryTitle = isAStudentSecondaryTitle;
    this.isAStudentSwitch = isAStudentSwitch;
    this.isAStudentTitle = isAStudentTitle;
    this.message = message;
    this.passwordEntry = passwordEntry;
    this.progressBar = progressBar;
    this.rewardsInvalidEmailPassword = rewardsInvalidEmailPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no parent layout params; the
    // caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The root is added by the next step
    // only when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsLoginFragmentBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // A labelled block stands in for fourteen nested ifs. Every failed lookup breaks out to the
    // shared error path below, and full success returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.email_entry;
      EditText emailEntry = ViewBindings.findChildViewById(rootView, id);
      if (emailEntry == null) {
        break missingId;
      }

      id = R.id.enter_email_password_message;
      TextView enterEmailPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailPasswordMessage == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message_already_created;
      TextView errorMessageAlreadyCreated = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageAlreadyCreated == null) {
        break missingId;
      }

      id = R.id.is_a_student_container;
      LinearLayout isAStudentContainer = ViewBindings.findChildViewById(rootView, id);
      if (isAStudentContainer == null) {
        break missingId;
      }

      id = R.id.is_a_student_error;
      TextView isAStudentError = ViewBindings.findChildViewById(rootView, id);
      if (isAStudentError == null) {
        break missingId;
      }

      id = R.id.is_a_student_secondary_title;
      TextView isAStudentSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (isAStudentSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.is_a_student_switch;
      // findChildViewById is generic, so its result is cast to SwitchCompat here. A view of
      // another type under this id throws ClassCastException at this line instead of breaking out.
      SwitchCompat isAStudentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isAStudentSwitch == null) {
        break missingId;
      }

      id = R.id.is_a_student_title;
      TextView isAStudentTitle = ViewBindings.findChildViewById(rootView, id);
      if (isAStudentTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.password_entry;
      EditText passwordEntry = ViewBindings.findChildViewById(rootView, id);
      if (passwordEntry == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewards_invalid_email_password;
      TextView rewardsInvalidEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInvalidEmailPassword == null) {
        break missingId;
      }

      // title is checked last, so a layout missing only title still runs all thirteen earlier
      // lookups before failing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RewardsLoginFragmentBinding((LinearLayout) rootView, emailEntry, enterEmailPasswordMessage, errorContainer, errorMessageAlreadyCreated, isAStudentContainer, isAStudentError, isAStudentSecondaryTitle, isAStudentSwitch, isAStudentTitle, message, passwordEntry, progressBar, rewardsInvalidEmailPassword, title);
    }
    // getResourceName turns the int id into its full name (package, type and entry), so the
    // message names the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
