/*
 * Adds the email form to the shared rewards layout and wires the base class's buttons: reset and
 * back to sign in. The parent RewardsHomeHostFragment holds the email shared between screens, owns
 * the progress bar, and switches phases. sendReset validates the address, locks the button and
 * shows progress while AccountManager sends the request. Its callback either saves the email and
 * moves on, or restores the button and shows an error.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;

/**
 * Asks for the account's email and requests a password reset link for it; once sent, the host
 * shows the "check your email" screen.
 */
public class AccountForgotFragment extends RewardsBaseFragment {
    /**
     * The parent fragment; it holds the shared email and performs every phase change.
     */
    private RewardsHomeHostFragment homeActivity;
    private EditText emailEntry;

    public static AccountForgotFragment newInstance() {
        return new AccountForgotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The form is inflated without attaching and then added by hand into the base class's
        // bottom area.
        View content = inflater.inflate(R.layout.account_forgot_fragment, bottomArea, false);
        bottomArea.addView(content);
        emailEntry = content.findViewById(R.id.forgot_email);
        homeActivity = (RewardsHomeHostFragment) getParentFragment();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topImageParent.setVisibility(View.GONE);
        setBottomPaddingVisibility(false);
        // Prefilled with the email the host holds, so an address typed on the sign-in screen
        // carries over.
        emailEntry.setText(homeActivity.getEmailAddress());
        positiveButton.setText(R.string.reset_password);
        positiveButton.setOnClickListener(v -> sendReset());
        negativeButton.setText(R.string.back_to_sign_in);
        negativeButton.setOnClickListener(v -> homeActivity.gotoNextPhase(RewardsHomeHostFragment.STATE_LOGIN));
        bottomLinkText.setVisibility(View.GONE);
    }

    private void sendReset() {
        String email = emailEntry.getText().toString().trim();
        // The trimmed text must match Android's email pattern; an empty field fails here and no
        // request is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            setBottomErrorText(getString(R.string.err_login_email));
            shouldShowErrorText(true);
            return;
        }
        shouldShowErrorText(false);
        // The button stays disabled while the request is pending and is re-enabled only on
        // failure, so it cannot be sent twice.
        positiveButton.setEnabled(false);
        homeActivity.getProgressBar().setVisibility(View.VISIBLE);
        AccountManager.getInstance(getActivity()).forgotPassword(getActivity(), email, new AwsCallback() {
            @Override
            public void onSuccess(AwsResponse awsResponse) {
                homeActivity.getProgressBar().setVisibility(View.GONE);
                // The email is saved only after the request succeeds, so the pending screen shows
                // the address the link went to.
                homeActivity.saveEmailAddress(email);
                homeActivity.gotoNextPhase(RewardsHomeHostFragment.STATE_FORGOT_PENDING);
            }

            @Override
            public void onFailure(String callName, String message) {
                homeActivity.getProgressBar().setVisibility(View.GONE);
                positiveButton.setEnabled(true);
                // Every failure shows the same generic login error, whatever the message says.
                setBottomErrorText(getString(R.string.err_login));
                shouldShowErrorText(true);
            }
        });
    }
}
