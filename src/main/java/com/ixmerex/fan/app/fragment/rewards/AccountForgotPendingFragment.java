/*
 * Shows a message built from the email the host holds, which the forgot screen saved once the
 * reset request succeeded. It leaves a single way out, back to sign in, and hides the image, the
 * second button and the bottom link.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;

/**
 * Tells the user the reset link was sent to the saved email address and leads back to sign in.
 */
public class AccountForgotPendingFragment extends RewardsBaseFragment {
    private RewardsHomeHostFragment homeActivity;
    private TextView message;

    public static AccountForgotPendingFragment newInstance() {
        return new AccountForgotPendingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.account_forgot_pending_fragment, bottomArea, false);
        bottomArea.addView(content);
        message = content.findViewById(R.id.forgot_pending_message);
        homeActivity = (RewardsHomeHostFragment) getParentFragment();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topImageParent.setVisibility(View.GONE);
        setBottomPaddingVisibility(false);
        // The address is formatted into the message from the host's saved email.
        message.setText(getString(R.string.account_forgot_pending_message, homeActivity.getEmailAddress()));
        positiveButton.setText(R.string.back_to_sign_in);
        positiveButton.setOnClickListener(v -> homeActivity.gotoNextPhase(RewardsHomeHostFragment.STATE_LOGIN));
        // With the second button hidden, sign in is the only exit.
        negativeButton.setVisibility(View.GONE);
        bottomLinkText.setVisibility(View.GONE);
    }
}
