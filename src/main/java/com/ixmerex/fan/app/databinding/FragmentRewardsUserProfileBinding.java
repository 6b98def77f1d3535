/*
 * Holds typed references to the views of the fragment_rewards_user_profile layout: four text entry
 * fields, a categories container, a progress bar, an invalid-phone-number message and a
 * skip-for-now text. Both inflate overloads build the tree and pass its root to bind, which can
 * also wrap an existing tree. bind checks eight ids in a fixed order and returns an immutable
 * instance only when all are found; otherwise it throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_rewards_user_profile, the rewards profile form: names, username,
 * phone number and the membership categories.
 */
public final class FragmentRewardsUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoriesContainers;

  @NonNull
  public final EditText firstNameEntry;

  @NonNull
  public final EditText lastNameEntry;

  @NonNull
  public final EditText phoneNumberEntry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rewardsInvalidPhoneNumber;

  @NonNull
  public final TextView skipForNow;

  @NonNull
  public final EditText usernameEntry;

  /**
   * Private; parameter order must match the call at the end of bind, because several arguments
   * share a type and would compile in the wrong order.
   */
  private FragmentRewardsUserProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout categoriesContainers, @NonNull EditText firstNameEntry, @NonNull EditText lastNameEntry, @NonNull EditText phoneNumberEntry, @NonNull ProgressBar progressBar, @NonNull TextView rewardsInvalidPhoneNumber, @NonNull TextView skipForNow, @NonNull EditText usernameEntry) {
    this.rootView = rootView;
    this.categoriesContainers = categoriesContainers;
    this.firstNameEntry = firstNameEntry;
    this.lastNameEntry = lastNameEntry;
    this.phoneNumberEntry = phoneNumberEntry;
    this.progressBar = progressBar;
    this.rewardsInvalidPhoneNumber = rewardsInvalidPhoneNumber;
    this.skipForNow = skipForNow;
    this.usernameEntry = usernameEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies LayoutParams before the manual
    // attach below.
    View root = inflater.inflate(R.layout.fragment_rewards_user_profile, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsUserProfileBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message.
    missingId: {
      id = R.id.categories_containers;
      LinearLayout categoriesContainers = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainers == null) {
        break missingId;
      }

      id = R.id.first_name_entry;
      EditText firstNameEntry = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEntry == null) {
        break missingId;
      }

      id = R.id.last_name_entry;
      EditText lastNameEntry = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEntry == null) {
        break missingId;
      }

      id = R.id.phone_number_entry;
      EditText phoneNumberEntry = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEntry == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewards_invalid_phone_number;
      TextView rewardsInvalidPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInvalidPhoneNumber == null) {
        break missingId;
      }

      id = R.id.skip_for_now;
      TextView skipForNow = ViewBindings.findChildViewById(rootView, id);
      if (skipForNow == null) {
        break missingId;
      }

      id = R.id.username_entry;
      EditText usernameEntry = ViewBindings.findChildViewById(rootView, id);
      if (usernameEntry == null) {
        break missingId;
      }

      // All eight views were found; the cast still requires a LinearLayout root.
      return new FragmentRewardsUserProfileBinding((LinearLayout) rootView, categoriesContainers, firstNameEntry, lastNameEntry, phoneNumberEntry, progressBar, rewardsInvalidPhoneNumber, skipForNow, usernameEntry);
    }
    // Example: a layout without username_entry, the last checked, still passes the seven earlier
    // lookups and then reports id/username_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
