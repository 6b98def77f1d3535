/*
 * Collects a nine-character code during onboarding and resolves it before advancing the host
 * SnapMobileAppOnboardingActivity, which this fragment casts to and updates. A tap on the code
 * button checks the entry locally, then asks EndpointService to validate it as a raise code. If
 * that fails and raiseCodeOnly is false, the same text is tried as a snap code. Whichever lookup
 * succeeds stores its data on the activity, sets fromRaiseCode to match and calls doNextStage,
 * while failures show the not-found error. The activity's progress bar doubles as an in-flight
 * flag, and a login link appears only for users who are not signed in.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.databinding.SnapMobileAppCodeEntryFragmentBinding;
import com.ixmerex.fan.app.utils.FullStoryUtil;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.RaiseCodeValidationCallback;
import com.ixmerex.fan.service.aws.SnapCodeValidationCallback;
import com.google.common.base.Strings;

public class SnapMobileAppCodeEntryFragment extends Fragment {

    private SnapMobileAppCodeEntryFragmentBinding binding;
    private EndpointService endpointService;

    private SnapMobileAppOnboardingActivity activity;

    /**
     * When true, a failed raise-code lookup ends in the not-found error instead of falling back to
     * the snap-code lookup; it is read when that failure arrives.
     */
    private boolean raiseCodeOnly = false;

    public SnapMobileAppCodeEntryFragment() {

    }

    public void setRaiseCodeOnly(boolean isRaiseCodeOnly) {
        raiseCodeOnly = isRaiseCodeOnly;
    }


    /**
     * Returns true when the entry passes. Empty text gives the required-field message, and any
     * length other than nine, such as "ABC123" with six, gives the invalid-code message; on
     * failure the error fields are shown with that text.
     */
    private boolean checkForRaiseCodeEntryError() {

        boolean entryValid = false;
        String error = "";

        String code = binding.raiseCodeEntry.getText().toString();

        if (Strings.isNullOrEmpty(code)) {
            error = getString(R.string.sma_Onboarding_ValidationErrorRequired);
        } else if (code.length() != 9) {
            error = getString(R.string.sma_Onboarding_CodeEntrySchoolCodeInvalid);
        } else {
            entryValid = true;
        }

        if (!entryValid) {
            showRaiseCodeErrorFields(true);
            binding.raiseCodeError.setText(error);
        }


        return entryValid;
    }

    private boolean checkForSnapCodeEntryError() {

        return false;
    }

    /**
     * Used for every lookup failure: the raise-code-only path, the snap-code fallback, and a raise
     * code with no school id.
     */
    private void raiseCodeNotFoundError() {

        String error = getString(R.string.sma_Onboarding_CodeEntryCodeNotFoundError);

        showRaiseCodeErrorFields(true);
        binding.raiseCodeError.setText(error);
    }

    private void snapCodeNotFoundError() {

    }

    /**
     * Instructions and the three error views swap visibility, so only one of the two groups is
     * visible after each call.
     */
    private void showRaiseCodeErrorFields(boolean show) {

        if (show) {

            binding.raiseCodeInstructions.setVisibility(View.GONE);
            binding.raiseCodeErrorIcon.setVisibility(View.VISIBLE);
            binding.raiseCodeError.setVisibility(View.VISIBLE);
            binding.raiseCodeErrorAskGroupLeader.setVisibility(View.VISIBLE);

        } else {

            binding.raiseCodeInstructions.setVisibility(View.VISIBLE);
            binding.raiseCodeErrorIcon.setVisibility(View.GONE);
            binding.raiseCodeError.setVisibility(View.GONE);
            binding.raiseCodeErrorAskGroupLeader.setVisibility(View.GONE);
        }
    }

    private void showSnapCodeErrorFields(boolean show) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SnapMobileAppCodeEntryFragmentBinding.inflate(inflater);

        endpointService = new EndpointService(getActivity());

        // The host must be SnapMobileAppOnboardingActivity; every listener below drives the flow
        // through this reference.
        activity = (SnapMobileAppOnboardingActivity) getActivity();

        binding.back.setOnClickListener(view -> activity.doPreviousStep());


        binding.raiseCodeButton.setOnClickListener(view -> {

            // Reports a screen-tap event before any validation, so it is sent even for invalid
            // entries or while a lookup is pending.
            FullStoryUtil.sendSMAOnboardingScreenTap(binding.codeEntryInstructions.getText().toString(), binding.raiseCodeButton.getText().toString(),
                    binding.codeEntryInstructions.getText().toString());

            // Clears the login flag, the opposite of the login link below, which sets it.
            activity.setDoLogin(false);;

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


            // A visible progress bar means a lookup is still pending, so further taps are ignored
            // until a callback hides it.
            if (!activity.isProgressBarShowing()) {

                // error checking - just simple entry check here
                if (checkForRaiseCodeEntryError()) {

                    // do the raise code validation call
                    endpointService.validateAndGetRaiseCodeDetails(new RaiseCodeValidationCallback() {
                        // The raise-code lookup failed; the failure message s is not used.
                        @Override
                        public void onFailure(String s) {
                            // Not a join code: unless only those are asked for, it may be a school's snap code.
                            if (raiseCodeOnly) {
                                activity.shouldShowProgressBar(false);
                                raiseCodeNotFoundError();
                                return;
                            }
                            // The snap-code request reads the entry again when this callback runs,
                            // so it uses whatever the field holds at that moment.
                            endpointService.validateAndGetSnapCodeDetails(new SnapCodeValidationCallback() {
                                @Override
                                public void onSuccess(SnapCodeValidationData snapCodeValidationData) {
                                    activity.shouldShowProgressBar(false);
                                    activity.setSnapCodeValidationData(snapCodeValidationData);
                                    // fromRaiseCode false tells the activity the data came from
                                    // the snap-code lookup.
                                    activity.setFromRaiseCode(false);
                                    activity.doNextStage();
                                }

                                @Override
                                public void onFailure(String message) {
                                    activity.shouldShowProgressBar(false);
                                    raiseCodeNotFoundError();
                                }
                            }, binding.raiseCodeEntry.getText().toString());
                        }

                        @Override
                        public void onSuccess(RaiseCodeValidationData raiseCodeValidationData) {

                            // The typed code is copied onto the returned data before it is handed
                            // to the activity.
                            raiseCodeValidationData.code = binding.raiseCodeEntry.getText().toString();

                            activity.setRaiseCodeValidationData(raiseCodeValidationData);
                            activity.shouldShowProgressBar(false);

                            // The data is already stored on the activity at this point; a missing
                            // school id still blocks advancing and shows the not-found error.
                            if (Strings.isNullOrEmpty(raiseCodeValidationData.schoolId)) {
                                raiseCodeNotFoundError();
                            } else {
                                activity.setFromRaiseCode(true);
                                activity.doNextStage(); // if all the fields are there
                            }
                        }
                    }, binding.raiseCodeEntry.getText().toString());

                    // The progress bar is shown only after the request has been started, and only
                    // when the local check passed.
                    activity.shouldShowProgressBar(true);
                }
            }
        });

        // Signed-in users never see the login link.
        if (SnapAccountManager.getInstance(getActivity()).isSignedIn()) {
            binding.login.setVisibility(View.GONE);
        } else {
            // This event is sent while the view is built, not when the link is tapped.
            FullStoryUtil.sendSMAOnboardingScreenTap(binding.codeEntryInstructions.getText().toString(), binding.loginTitle.getText().toString(),
                    binding.codeEntryInstructions.getText().toString());

            binding.login.setVisibility(View.VISIBLE);

            binding.login.setOnClickListener(view -> {
                // Sets the login flag before advancing, the opposite of the code button, which
                // clears it.
                activity.setDoLogin(true);;
                activity.doNextStage();
            });
        }

        return binding.getRoot();
    }
}
