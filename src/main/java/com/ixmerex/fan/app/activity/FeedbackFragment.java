/*
 * Checks and posts a feedback message from a drawer screen. onViewCreated fixes the subject from
 * the arguments, finds the views and wires the send button. send() trims the comments and rejects
 * an empty text. Otherwise it locks the button and shows progress while EndpointService posts the
 * message with the profile's name and email. The callback either confirms and leaves the screen,
 * or hides the progress and turns the button back on so the user can retry.
 */
package com.ixmerex.fan.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;

/**
 * Sends a feedback message to the school's backend: the subject (argument "subject", else general
 * feedback), the user's comments and, when ticked, the app's diagnostics. The signed-in rewards
 * member's name and email go with it.
 */
public class FeedbackFragment extends DrawerActivity {
    private String subject;
    private EditText comments;
    private CheckBox includeDiagnostics;
    private Button send;
    private View progressBar;

    @Override
    public int getLayoutResource() {
        return R.layout.feedback_fragment;
    }

    @Override
    protected int title() {
        return R.string.feedback_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be absent or may lack the key; both cases leave subject null, so the next
        // step supplies the default title.
        subject = getArguments() != null ? getArguments().getString("subject") : null;
        if (subject == null) {
            subject = getString(R.string.feedback_title);
        }
        ((TextView) view.findViewById(R.id.feedback_subject)).setText(subject);
        comments = view.findViewById(R.id.feedback_comments);
        includeDiagnostics = view.findViewById(R.id.feedback_include_diagnostics);
        progressBar = view.findViewById(R.id.progress_bar);
        send = view.findViewById(R.id.feedback_send);
        send.setOnClickListener(v -> send());
    }

    private void send() {
        // Because of the trim, a text of only spaces counts as empty and is flagged on the field
        // instead of being posted.
        String text = comments.getText().toString().trim();
        if (text.isEmpty()) {
            comments.setError(getString(R.string.feedback_comments_hint));
            return;
        }
        // Turning the button off before posting stops a second tap from sending a duplicate; only
        // onFailure turns it back on.
        send.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // With no signed-in profile, null first name, last name and email are passed to
        // postFeedback.
        AccountProfile profile = App.dataService().fetchAccountData();
        new EndpointService(getActivity()).postFeedback(App.getCurrentAppId(), subject, null, text, includeDiagnostics.isChecked(), new AwsCallback() {
            @Override
            public void onSuccess(AwsResponse awsResponse) {
                // The reply can arrive after the user has left the screen; without an attached
                // activity the views and toast are skipped.
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                // The screen closes on success, so the send button is left off.
                getActivity().onBackPressed();
            }

            @Override
            public void onFailure(String callName, String message) {
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                send.setEnabled(true);
                Toast.makeText(getActivity(), R.string.feedback_error, Toast.LENGTH_SHORT).show();
            }
        }, profile != null ? profile.getFirstname() : null, profile != null ? profile.getLastname() : null, profile != null ? profile.getEmail() : null);
    }
}
