/*
 * Signs a user in with email and password during onboarding, then loads their profile and schools
 * before moving on. onCreateView wires a text watcher that sends matching addresses to a domain
 * login, and a login button that validates input and calls SnapAccountManager.authenticate. On
 * success it stores the tokens, runs a queued user-info call through AwsCallManager, and downloads
 * school data before advancing the host activity. The debounce flag and the saved key listener are
 * shared by these nested callbacks. Both are taken when a sign-in starts; debounce is released on
 * each failure and at the end, and the listener is restored on the failure paths.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.account.callbacks.SnapSSOAuthenticationCallback;
import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.databinding.SnapMobileAppSsoSignInFragmentBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.google.common.base.Strings;

public class SnapMobileAppSSOSignInFragment extends Fragment {
    private SnapMobileAppSsoSignInFragmentBinding binding;
    private SnapAccountManager accountManager;
    private EndpointService endpointService;
    private AwsCallManager callManager;
    private int retry;
    /**
     * True when a new sign-in may start. The login button ignores taps while it is false, from the
     * start of authentication until a failure callback or the end of the schools download.
     */
    private boolean debounce = true;
    /**
     * Holds the email field's own key listener while the field's listener is swapped for null
     * during sign-in, so the failure callbacks can put it back.
     */
    private KeyListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = SnapMobileAppSsoSignInFragmentBinding.inflate(inflater);
        this.endpointService = new EndpointService(getActivity());
        this.callManager = new AwsCallManager(getActivity());
        this.accountManager = SnapAccountManager.getInstance(getActivity());
        // The cast requires the host to be SnapMobileAppOnboardingActivity when the view is
        // created. The back, forgot-password and dialog actions use this captured reference rather
        // than looking the activity up again.
        final SnapMobileAppOnboardingActivity activity = (SnapMobileAppOnboardingActivity) getActivity();
        this.retry = 0;

        this.binding.back.setOnClickListener(view -> activity.doPreviousStep());

        this.binding.emailEntry.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit, so each change that leaves a matching address in the field
                // opens another dialog. Its Continue button clears the field and hands the address
                // to the activity's domain login.
                if(checkForSnapRaiseEmail(s.toString())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.login_dialog);
                    builder.setPositiveButton(R.string.continue_text, (dialog, which) -> {
                        // Clearing the field fires afterTextChanged again with an empty string,
                        // which fails the check, so no second dialog follows.
                        binding.emailEntry.setText("");
                        dialog.dismiss();
                        activity.showSnapDomainLogin(s.toString());
                    });
                    builder.create().show();
                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //leave on purpose
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //leave on purpose
            }
        });

        this.binding.loginButton.setOnClickListener(view -> {

            // The keyboard is hidden on every tap, before the debounce check, so even an ignored
            // tap closes it.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            if (!debounce) {
                return;
            }

            //reset the error message at the top
            this.binding.emailErrorMessage.setVisibility(View.GONE);

            // Both fields are checked before returning so both error messages can show at once;
            // errored collects the outcome.
            boolean errored = false;

            // Both values are trimmed, so a password of only spaces counts as empty.
            final String email = this.binding.emailEntry.getText().toString().trim();
            final String password = this.binding.passwordEntry.getText().toString().trim();

            boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();

            /*
            Edge Case here:
            An email could be:

            a@gmail.com

            which would be considered a valid email here

             */

            if (Strings.isNullOrEmpty(email) || !isValidEmail) {
                this.binding.emailErrorMessage.setVisibility(View.VISIBLE);
                this.binding.emailErrorMessage.setText(R.string.missing_email);
                this.binding.emailEntryErrorIcon.setVisibility(View.VISIBLE);
                errored = true;
            } else {
                this.binding.emailErrorMessage.setVisibility(View.GONE);
                this.binding.emailEntryErrorIcon.setVisibility(View.GONE);
            }

            if (Strings.isNullOrEmpty(password)) {
                this.binding.passwordErrorMessage.setVisibility(View.VISIBLE);
                this.binding.passwordErrorMessage.setText(R.string.missing_password);
                this.binding.passwordEntryErrorIcon.setVisibility(View.VISIBLE);
                errored = true;
            } else {
                this.binding.passwordEntryErrorIcon.setVisibility(View.GONE);
                this.binding.passwordErrorMessage.setVisibility(View.GONE);
            }

            if (errored) {
                this.binding.emailErrorMessage.setKeyListener(listener);
                return;
            }

            // Only reached with both fields filled. The flag goes false before the network call,
            // so a second tap cannot start a parallel sign-in.
            this.retry = 0;
            this.debounce = false;

            //remove keybinding while authenticating
            this.listener = this.binding.emailEntry.getKeyListener();
            binding.emailEntry.setKeyListener(null);

            this.binding.progressBar.setVisibility(View.VISIBLE);
            // The request runs asynchronously. Failure shows the mismatch message under the email
            // field and undoes the lock; success moves on to storing tokens.
            SnapAccountManager.getInstance(getActivity()).authenticate(email, password, new SnapSSOAuthenticationCallback() {
                @Override
                public void onFailure(String responseBody) {

                    binding.progressBar.setVisibility(View.GONE);
                    binding.emailErrorMessage.setText(R.string.email_password_does_not_match);
                    binding.emailErrorMessage.setVisibility(View.VISIBLE);
                    binding.emailEntry.setKeyListener(listener);
                    // Failure paths restore typing in the email field and reset the debounce.
                    debounce = true;

                }

                @Override
                public void onSuccess(SnapSSOAuthenticationResponse response) {

                    final SnapAccountManager manager = SnapAccountManager.getInstance(getActivity());
                    // The token, expiration and refresh token are stored before the user-info call
                    // is queued, so they are in place when doCalls starts.
                    manager.setToken(response.getToken());
                    manager.setExpiration(response.getExpiration());
                    manager.setRefreshToken(response.getRefreshToken());

                    // The stored SSO user is deleted before the queued call runs. After that call
                    // succeeds, fetchSSOUserData reads the user back from the same data service.
                    App.dataService().deleteSnapSSOUser();
                    callManager.addCall("sso user info");
                    callManager.doCalls(new AwsCallManager.CallManagerCallback() {
                        @Override
                        public void onUpdate(String message) {

                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // A failed user-info call leaves the tokens just stored in place, but
                            // unlocks the form and reports the failure in a toast.
                            binding.progressBar.setVisibility(View.GONE);
                            binding.emailEntry.setKeyListener(listener);
                            debounce= true;
                            Toast.makeText(getActivity(), getString(R.string.failed_to_fetch_user_info), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess() {
                            // The user is handed to the account manager before the stream client
                            // starts. Schools are then downloaded, and only their completion moves
                            // the flow on.
                            final SnapSSOUser user = App.dataService().fetchSSOUserData();
                            accountManager.setUserData(user);
                            MainApplication.getInstance().initStreamClient();

                            accountManager.downloadUserSchoolsData(getActivity(), new SnapAccountManager.DownloadUserSchoolsDataCallback() {
                                @Override
                                public void finished() {
                                    // The host can be the onboarding activity or a
                                    // NavigationActivity; with no host neither step runs.
                                    if (getActivity() instanceof SnapMobileAppOnboardingActivity) {
                                        ((SnapMobileAppOnboardingActivity) getActivity()).doNextStage();
                                    } else if (getActivity() instanceof NavigationActivity) {
                                        ((NavigationActivity)getActivity()).removeMe(SnapMobileAppSSOSignInFragment.this);
                                    }
                                    // The debounce is released in either host case, and also when
                                    // getActivity returns null and neither branch runs.
                                    debounce = true;
                                }
                            });
                        }
                    });

                }


            });

        });

        this.binding.forgotPassword.setOnClickListener(view -> activity.doForgotPassword());

        setupSpansAndClicks();

        setupCreateAccountText();

        return this.binding.getRoot();
    }
    private boolean checkForSnapRaiseEmail(String email){
        if(email.contains("@")){
            String[] e = email.split("@");
            if(e.length > 1){
                return (e[1].contains("sso-org.example") && !e[0].contains("+"));
                    
            }
        }
        return false;
    }
    private void setupCreateAccountText() {

        // Signed-in users see no create-account link at all.
        if (SnapAccountManager.getInstance(getActivity()).isSignedIn()) {
            binding.createUser.setVisibility(View.GONE);
            return;
        }

        ClickableSpan createUser = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                //add the slight delay to have the hightlight work
                new Handler().postDelayed(() -> {
                        ((SnapMobileAppOnboardingActivity)getActivity()).showCreateAccount();
                }, 200);
            }
        };

        final String text = getString(R.string.email_sign_up_from_email_screen);
        // The clickable range is where the create_update_create text sits inside the full
        // sentence. For example, if the sentence is "New? Create one" and the word is "Create",
        // the span covers indexes 5 to 11. The sentence must contain the word.
        final int startIdxCreate = text.indexOf(getString(R.string.create_update_create));
        final int endIdxCreate = startIdxCreate + getString(R.string.create_update_create).length();

        final SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(createUser, startIdxCreate, endIdxCreate, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.createUser.setVisibility(View.VISIBLE);
        binding.createUser.setText(spannableString);
        binding.createUser.setMovementMethod(LinkMovementMethod.getInstance());
        binding.createUser.setHighlightColor(getResources().getColor(R.color.link_highlight, null));
    }

    private void setupSpansAndClicks() {

        // Colors only the first asterisk in each field title. The label must contain one, since
        // indexOf gives -1 otherwise and that would become the span start.
        int startIdxEmailEntryTitleStar = getString(R.string.email).indexOf("*");
        final SpannableString emailEntryTitle = new SpannableString(getString(R.string.email));
        emailEntryTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rkred, null)), startIdxEmailEntryTitleStar, startIdxEmailEntryTitleStar + 1, 0);
        this.binding.emailEntryTitle.setText(emailEntryTitle);

        int startIdxPasswordEntryTitleStar = getString(R.string.password).indexOf("*");
        final SpannableString passwordEntryTitle = new SpannableString(getString(R.string.password));
        passwordEntryTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rkred, null)), startIdxPasswordEntryTitleStar, startIdxPasswordEntryTitleStar + 1, 0);
        this.binding.passwordEntryTitle.setText(passwordEntryTitle);

        String snapLegalUrl = "https://www.sso-org.example/disclosures/mobile-terms-conditions/";
        ClickableSpan snapLegalClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Posting to a Handler opens the web view after the click handling has returned.
                new Handler().post(() -> UiUtil.openInternalWebview(getActivity(), snapLegalUrl));
            }
        };

        String snapPrivacyUrl = "https://www.sso-org.example/disclosures/mobile-privacy-policy/";
        ClickableSpan snapPrivacyUrlClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                new Handler().post(() -> UiUtil.openInternalWebview(getActivity(), snapPrivacyUrl));
            }
        };

        final String text = getString(R.string.terms_and_privacy_notice);
        final SpannableString spannableString = new SpannableString(text);

        int startIdxTerms = text.indexOf("Terms of Service");
        // 16 is the length of "Terms of Service". The range assumes that exact phrase appears in
        // the resource text.
        int endIdxTerms = startIdxTerms + 16;
        spannableString.setSpan(snapLegalClickSpan, startIdxTerms, endIdxTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int startIdxPrivacy = text.indexOf("Privacy Policy");
        // 14 is the length of "Privacy Policy", under the same assumption as the terms span.
        int endIdxPrivacy = startIdxPrivacy + 14;
        spannableString.setSpan(snapPrivacyUrlClickSpan, startIdxPrivacy, endIdxPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.binding.termsAndPrivacyNotice.setText(spannableString);
        this.binding.termsAndPrivacyNotice.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.termsAndPrivacyNotice.setHighlightColor(getResources().getColor(R.color.link_highlight, null));

    }
}
