/*
 * Two steps: AccountManager authenticates the trimmed email and password, then an AwsCallManager
 * loads the account profile, with this fragment as its callback. Only after the profile call does
 * onSuccess choose the next phase, from the profile's email-confirmed flag. Any failure in either
 * step goes through showError, which hides the progress bar, re-enables the button and shows the
 * message. The email and password are saved on the parent host as soon as authentication succeeds,
 * before the profile loads.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.callbacks.AuthenticationCallback;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.service.aws.AwsCallManager;

/**
 * Signs in to an existing rewards account, then loads its profile: a confirmed email goes to the
 * profile, an unconfirmed one to the verification wait. Links to account creation and to the
 * forgotten-password screen.
 */
public class AccountSignInFragment extends RewardsBaseFragment implements AwsCallManager.CallManagerCallback {
    private RewardsHomeHostFragment homeActivity;
    private EditText emailEntry;
    private EditText passwordEntry;

    public static AccountSignInFragment newInstance() {
        return new AccountSignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.account_sign_in_fragment, bottomArea, false);
        bottomArea.addView(content);
        emailEntry = content.findViewById(R.id.sign_in_email);
        passwordEntry = content.findViewById(R.id.sign_in_password);
        homeActivity = (RewardsHomeHostFragment) getParentFragment();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topImageParent.setVisibility(View.GONE);
        setBottomPaddingVisibility(false);
        emailEntry.setText(homeActivity.getEmailAddress());
        positiveButton.setText(R.string.sign_in);
        positiveButton.setOnClickListener(v -> signIn());
        negativeButton.setText(R.string.create_rewards_account);
        negativeButton.setOnClickListener(v -> homeActivity.gotoNextPhase(RewardsHomeHostFragment.STATE_CREATE));
        bottomLinkText.setText(R.string.forgot_password);
        bottomLinkText.setOnClickListener(v -> homeActivity.gotoNextPhase(RewardsHomeHostFragment.STATE_FORGOT));
    }

    private void signIn() {
        String email = emailEntry.getText().toString().trim();
        // The password is trimmed as well, so leading and trailing spaces never reach
        // authentication.
        String password = passwordEntry.getText().toString().trim();
        if (email.isEmpty() || password.isEmpty()) {
            // The email is checked first: with both fields empty, the missing-email message is
            // shown.
            showError(getString(email.isEmpty() ? R.string.missing_email : R.string.missing_password));
            return;
        }
        shouldShowErrorText(false);
        positiveButton.setEnabled(false);
        homeActivity.getProgressBar().setVisibility(View.VISIBLE);
        AccountManager.getInstance(getActivity()).authenticate(getActivity(), email, password, null, null, new AuthenticationCallback() {
            @Override
            public void onFailure(String error) {
                // Every authentication failure shows the same mismatch message.
                showError(getString(R.string.email_password_does_not_match));
            }

            @Override
            public void onSuccess(AuthenticationResponse response) {
                // The credentials are stored on the host before the profile call, so they stay
                // saved even if that call fails.
                homeActivity.saveEmailAddress(email);
                homeActivity.savePassword(password);
                AwsCallManager callManager = new AwsCallManager(MainApplication.getAppContext());
                // The profile call reports back through this fragment's onSuccess and onFailure.
                callManager.addCall("account profile");
                callManager.doCalls(AccountSignInFragment.this);
            }
        });
    }

    private void showError(String message) {
        homeActivity.getProgressBar().setVisibility(View.GONE);
        positiveButton.setEnabled(true);
        setBottomErrorText(message);
        shouldShowErrorText(true);
    }

    @Override
    public void onSuccess() {
        // The button is left disabled on success, since the host moves to another phase.
        homeActivity.getProgressBar().setVisibility(View.GONE);
        AccountProfile profile = AccountManager.getInstance(getActivity()).getProfile();
        // A null profile or a null confirmed flag counts as unconfirmed and leads to the pending
        // phase.
        boolean confirmed = profile != null && profile.getEmailConfirmed() != null && profile.getEmailConfirmed();
        homeActivity.gotoNextPhase(confirmed ? RewardsHomeHostFragment.STATE_PROFILE : RewardsHomeHostFragment.STATE_PENDING);
    }

    @Override
    public void onFailure(String message) {
        // A failed profile load shows the generic login error and re-enables the button, even
        // though authentication already succeeded.
        showError(getString(R.string.err_login));
    }

    @Override
    public void onUpdate(String message) {
    }
}
