/*
 * Collects an optional reason for deleting the account and then deletes it. Radio clicks go
 * through onClick, which records the chosen button and its answer text. The positive button posts
 * that answer as feedback and calls sendDeletion only once the post succeeds. The negative button
 * skips the feedback and calls sendDeletion at once. On success sendDeletion clears the stored
 * login state, marks the user unauthenticated and moves to a goodbye screen; on failure it offers
 * a retry dialog. Both buttons use the endpoint service, which is only created in onViewCreated,
 * so that must have run before a tap.
 */
package com.ixmerex.fan.app.fragment.account;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.model.AccountDeletionData;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.activity.DrawerActivity;
import com.ixmerex.fan.app.activity.FeedbackFragment;
import com.ixmerex.fan.app.databinding.FragmentDeleteAccountSurveyBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;
import com.fullstory.FS;

public class DeleteAccountSurveyFragment extends Fragment implements View.OnClickListener {

    private DeleteAccountFragment deleteAccountFragment;
    private EndpointService endpointService;
    /**
     * Text sent as the feedback body. It starts empty, onClick sets it to the checked button's
     * label or the free-text entry, and it goes back to empty when the clicked button ends up
     * unchecked.
     */
    private String surveyAnswer = "";
    private FragmentDeleteAccountSurveyBinding binding;
    /**
     * The last radio button clicked. It stays null until a radio is clicked, and the positive
     * button refuses to submit while it is null.
     */
    private RadioButton selectedRadioButton = null;

    public static DeleteAccountSurveyFragment newInstance(DeleteAccountFragment deleteAccountFragment) {
        DeleteAccountSurveyFragment fragment = new DeleteAccountSurveyFragment();
        fragment.deleteAccountFragment = deleteAccountFragment;
        return fragment;
    }

    private void setupOnClickListeners() {
        binding.positiveButton.setOnClickListener(
                view -> {
                    // Without a selection an error is shown and no request is made.
                    if(selectedRadioButton == null){
                        showError(true, getString(R.string.active_account_required));
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        showError(false, "");
                        String appId = App.dataService().fetchSchool().getId();
                        String firstName;
                        String lastName;
                        String email;
                        // The two built-in app ids listed here take name and email from the SSO
                        // user data; every other app id reads them from the stored account
                        // profile.
                        if(App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") || App.builtInAppId().equalsIgnoreCase("FANXLIGHT")){
                            SnapSSOUser snapSSOUser = App.dataService().fetchSSOUserData();
                            firstName = snapSSOUser.getFirstName();
                            lastName = snapSSOUser.getLastName();
                            email = snapSSOUser.getEmail();
                        } else {
                            AccountProfile accountProfile = App.dataService().fetchAccountData();
                            firstName = accountProfile.getFirstname();
                            lastName = accountProfile.getLastname();
                            email = accountProfile.getEmail();
                        }
                            // The "Other" text is read again at submit time, because onClick
                            // copies the entry only at the moment of the click, before the user
                            // has typed.
                            if(binding.radioOther.isChecked()){
                                surveyAnswer = binding.additionalFeedbackEntry.getText().toString();
                            }
                            // Deletion is chained to this request: it starts only in onSuccess. A
                            // failure hides the progress bar and shows an error, leaving the user
                            // on the survey.
                            endpointService.postFeedback(
                                    appId,
                                    getString(R.string.about),
                                    "DELETE_ACCOUNT_REQUEST",
                                    surveyAnswer,
                                    false,
                                    new AwsCallback() {
                                        @Override
                                        public void onFailure(String errorCode, String errorDetail) {
                                            binding.progressBar.setVisibility(View.GONE);
                                            // getString needs an attached fragment, so the error
                                            // is skipped once the user has left.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            showError(true, getString(R.string.delete_account_error));
                                        }
                                        @Override
                                        public void onSuccess(AwsResponse awsResponse) {
                                            // There is no attachment check here; sendDeletion
                                            // sends its request either way.
                                            sendDeletion();
                                        }
                                    },
                                    firstName,
                                    lastName,
                                    email);
                    }
                });

        // Skipping the survey needs no selection and sends no feedback; it goes straight to
        // deletion.
        binding.negativeButton.setOnClickListener(
                view -> {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    sendDeletion();
                }
        );
    }

    /**
     * The text is replaced even when hiding, so a later show never displays a stale message.
     * Showing also moves focus to the error view.
     */
    private void showError(boolean visible, String error) {
        binding.surveySubmissionError.setText(error);
        if (visible) {
            binding.surveySubmissionError.setVisibility(View.VISIBLE);
            binding.surveySubmissionError.requestFocus();
        } else {
            binding.surveySubmissionError.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked id to its binding field. An id outside these five cases leaves the
        // previous selection in place.
        switch (view.getId()) {
            case R.id.radio_duplicate:
                selectedRadioButton = binding.radioDuplicate;
                break;
            case R.id.radio_value:
                selectedRadioButton = binding.radioValue;
                break;
            case R.id.radio_privacy:
                selectedRadioButton = binding.radioPrivacy;
                break;
            case R.id.radio_alternative:
                selectedRadioButton = binding.radioAlternative;
                break;
            case R.id.radio_other:
                selectedRadioButton = binding.radioOther;
                break;
        }
        // Example: clicking Privacy while it ends up checked sets the answer to that button's
        // label. Clicking Other copies the entry's current text, which may still be empty then;
        // the positive button reads it again at submit time.
        if(selectedRadioButton == binding.radioOther){
            if(binding.radioOther.isChecked()){
                surveyAnswer = binding.additionalFeedbackEntry.getText().toString();
            } else {
                surveyAnswer = "";
            }
        } else {
            if(selectedRadioButton.isChecked()) {
                surveyAnswer = selectedRadioButton.getText().toString();
            } else {
                surveyAnswer = "";
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listeners are attached before the view is returned. They call endpointService, which is
        // set later in onViewCreated.
        binding = FragmentDeleteAccountSurveyBinding.inflate(inflater);
        setupOnClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        endpointService = new EndpointService(getActivity());

        FanxToolbar fanxToolbar = binding.toolbar.mytoolbar;
        // Toolbar styling and the action bar title apply only when the toolbar view exists; the
        // radio listeners below are set in either case.
        if (fanxToolbar != null) {
            fanxToolbar.init();
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.charcoal, null));
            Drawable mDrawable =
                    FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_24px);
            // The done button text and the back arrow are both tinted with whichever color
            // contrasts best with the accent color.
            Button mDoneButton = view.findViewById(R.id.save_target_button);
            mDoneButton.setTextColor(DynamicColorUtil.BestContrastingColor(
                    ContextCompat.getColor(view.getContext(),
                            R.color.colorAccent)));
            mDrawable.setTint(DynamicColorUtil.BestContrastingColor(
                    ContextCompat.getColor(binding.toolbar.mytoolbar.getContext(),
                            R.color.colorAccent)));
            binding.toolbar.mytoolbar.setNavigationIcon(mDrawable);
            binding.toolbar.mytoolbar.setTitleMarginStart(
                    getResources().getDimensionPixelSize(R.dimen.toolbar_title_margin_start));
            // The back arrow behaves like the system back press.
            binding.toolbar.mytoolbar.setNavigationOnClickListener(
                    v -> getActivity().onBackPressed());
            binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.back);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(getString(R.string.delete_account_));
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        }

        // All five radios report to onClick, which keeps selectedRadioButton and surveyAnswer in
        // step.
        binding.radioDuplicate.setOnClickListener(this);
        binding.radioValue.setOnClickListener(this);
        binding.radioPrivacy.setOnClickListener(this);
        binding.radioAlternative.setOnClickListener(this);
        binding.radioOther.setOnClickListener(this);

    }

    /**
     * Builds the request from the stored profile's id and the built-in app id. It is also called
     * again from the retry dialog, and each call sends a new request.
     */
    public void sendDeletion(){
        AccountProfile accountProfile = App.dataService().fetchAccountData();
        String userId = accountProfile.getId();
        AccountDeletionData accountDeletionData = new AccountDeletionData(userId, App.builtInAppId());

        endpointService.deleteAccount(accountDeletionData,
                new AwsCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorDetail) {
                        binding.progressBar.setVisibility(View.GONE);
                        // A user who has left the screen gets no retry dialog.
                        if (getActivity() == null) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(R.string.retry);
                        // Retry repeats the whole deletion request with freshly read profile data.
                        builder.setPositiveButton(R.string.retry_dialog, (dialog, which) -> {
                            sendDeletion();
                        });
                        // Cancel leaves the flow by opening FeedbackFragment in DrawerActivity.
                        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                            NavigationActivity navigationActivity =(NavigationActivity) getActivity();
                            DrawerActivity.launch(
                                    getActivity(), FeedbackFragment.class, null);
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    @Override
                    public void onSuccess(AwsResponse awsResponse) {
                        binding.progressBar.setVisibility(View.GONE);

                        // delete auth tokens, also when the user has left the screen meanwhile
                        SharedPreferences settings = PreferenceManager
                                .getDefaultSharedPreferences(MainApplication.getAppContext());
                        // commit writes synchronously, so the state and token are gone before the
                        // authentication flag is cleared.
                        settings.edit().remove("current_state").commit();
                        settings.edit().remove("token").commit();
                        AccountManager.getInstance(MainApplication.getAppContext()).setAuthenticated(false);

                        App.dataService().deleteRewardsInfo();

                        NavigationActivity navigationActivity =(NavigationActivity) getActivity();
                        // Only navigation depends on being attached. The logout steps above have
                        // already run by this point.
                        if (navigationActivity == null) {
                            return;
                        }
                        // The current frame is reset before the goodbye screen is pushed.
                        navigationActivity.resetCurrentFrame();
                        navigationActivity.navigateToNewScreen(DeleteAccountGoodbyeFragment.newInstance(), null);
                    }

                });
    }
}
