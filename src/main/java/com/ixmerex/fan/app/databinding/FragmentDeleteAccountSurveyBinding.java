/*
 * Binds the delete account survey: five radio buttons and their radio group, a free text entry,
 * three buttons, a progress bar, an error text and the toolbar binding, under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which resolves thirteen views and the toolbar in
 * a fixed order, wrapping the toolbar last, and throws with the name of the first view it cannot
 * find. A returned binding therefore always has all fourteen fields set. Each radio button is
 * found from the root on its own, not through radioGroup, so the fields stay direct references
 * wherever the buttons sit in the tree.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_delete_account_survey, the survey before an account is deleted:
 * five reasons, free text, the error line and the buttons.
 */
public final class FragmentDeleteAccountSurveyBinding implements ViewBinding {
  /**
   * Root view; bind requires a LinearLayout root and casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText for free text; read its text from here, the radio group holds no link to it.
   */
  @NonNull
  public final EditText additionalFeedbackEntry;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The five radio buttons are separate fields looked up by their own ids; which one is selected
   * has to be read from them or from radioGroup.
   */
  @NonNull
  public final RadioButton radioAlternative;

  @NonNull
  public final RadioButton radioDuplicate;

  /**
   * Held alongside the buttons; bind checks its id between radio_duplicate and radio_other, not
   * before the buttons.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RadioButton radioPrivacy;

  @NonNull
  public final RadioButton radioValue;

  /**
   * A third button besides negativeButton and positiveButton, found by save_target_button; all
   * three must exist in the layout.
   */
  @NonNull
  public final Button saveTargetButton;

  /**
   * TextView for the submission error; like every other view it must be present or bind throws.
   */
  @NonNull
  public final TextView surveySubmissionError;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; bind is the only caller and passes the toolbar's binding, not its view.
   */
  private FragmentDeleteAccountSurveyBinding(@NonNull LinearLayout rootView, @NonNull EditText additionalFeedbackEntry, @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull ProgressBar progressBar, @NonNull RadioButton radioAlternative, @NonNull RadioButton radioDuplicate, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOther, @NonNull RadioButton radioPrivacy, @NonNull RadioButton radioValue, @NonNull Button saveTargetButton, @NonNull TextView surveySubmissionError, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.additionalFeedbackEntry = additionalFeedbackEntry;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.progressBar = progressBar;
    this.radioAlternative = radioAlternative;
    this.radioDuplicate = radioDuplicate;
    this.radioGroup = radioGroup;
    this.radioOther = radioOther;
    this.radioPrivacy = radioPrivacy;
    this.radioValue = radioValue;
    this.saveTargetButton = saveTargetButton;
    this.surveySubmissionError = surveySubmissionError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below attaches only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_delete_account_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountSurveyBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Order: additional_feedback_entry, negative_button, positive_button, progress_bar,
    // radio_alternative, radio_duplicate, radio_group, radio_other, radio_privacy, radio_value,
    // save_target_button, survey_submission_error, toolbar; the first view not found stops the
    // rest.
    missingId: {
      id = R.id.additional_feedback_entry;
      EditText additionalFeedbackEntry = ViewBindings.findChildViewById(rootView, id);
      if (additionalFeedbackEntry == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_alternative;
      RadioButton radioAlternative = ViewBindings.findChildViewById(rootView, id);
      if (radioAlternative == null) {
        break missingId;
      }

      id = R.id.radio_duplicate;
      RadioButton radioDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (radioDuplicate == null) {
        break missingId;
      }

      // Example: with radio_group and radio_privacy both absent, the first seven lookups reach
      // this point, the break leaves id as R.id.radio_group, and only radio_group is reported.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_other;
      RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.radio_privacy;
      RadioButton radioPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (radioPrivacy == null) {
        break missingId;
      }

      id = R.id.radio_value;
      RadioButton radioValue = ViewBindings.findChildViewById(rootView, id);
      if (radioValue == null) {
        break missingId;
      }

      id = R.id.save_target_button;
      Button saveTargetButton = ViewBindings.findChildViewById(rootView, id);
      if (saveTargetButton == null) {
        break missingId;
      }

      id = R.id.survey_submission_error;
      TextView surveySubmissionError = ViewBindings.findChildViewById(rootView, id);
      if (surveySubmissionError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped last, after all thirteen other views were found, so a missing survey view never
      // reaches ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The fourteen arguments follow the constructor's order; the cast needs a LinearLayout root
      // or throws ClassCastException.
      return new FragmentDeleteAccountSurveyBinding((LinearLayout) rootView, additionalFeedbackEntry, negativeButton, positiveButton, progressBar, radioAlternative, radioDuplicate, radioGroup, radioOther, radioPrivacy, radioValue, saveTargetButton, surveySubmissionError, binding_toolbar);
    }
    // The id kept at the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
