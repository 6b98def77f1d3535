/*
 * Runs the rewards account-creation form inside the base fragment's bottom area. On submit it
 * checks the email format, any configured domain suffixes, the optional student affirmation and
 * password strength, then calls AccountManager.createAccount. The parent RewardsHomeHostFragment
 * owns the toolbar and moves between phases: phase 1 after a successful creation and phase 5 for
 * sign-in. The debounce flag blocks repeat submissions while a request is pending, and
 * checkStudent is set by setupIsAStudent before any submit reads it. binding and homeActivity are
 * assigned in onCreateView, and onViewCreated relies on them.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.callbacks.AuthenticationCallback;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.databinding.RewardsLoginFragmentBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.realm.RealmString;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Strings;
import com.google.firebase.installations.FirebaseInstallations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class RewardsLoginFragment extends RewardsBaseFragment {

    /**
     * Inflated in onCreateView and attached to the base layout's bottom_area, so every view lookup
     * in this fragment goes through it.
     */
    private RewardsLoginFragmentBinding binding;
    private FullStoryAnalyticsHelper fsHelper;
    /**
     * Holds the email field's own KeyListener while the field is made read-only during account
     * creation, so either callback can put it back.
     */
    private KeyListener listener;
    /**
     * Fetched once in onCreateView and read on submit for the restricted email suffix rules; a
     * null config means any well-formed email is accepted.
     */
    private RewardsConfiguration config;
    private RewardsHomeHostFragment homeActivity;
    /**
     * True when a submit tap is accepted. It is cleared at the start of a submit and set again
     * when validation fails or when either createAccount callback runs.
     */
    private boolean debounce = true;
    /**
     * True only when the configuration enables student affirmation; when true, submit also
     * requires the student switch to be on.
     */
    private boolean checkStudent = false;
    /**
     * Built in onViewCreated with a tappable sign-in link, and shown when account creation fails
     * with BadRequestException.
     */
    private SpannableString alreadyCreatedText;

    public static RewardsLoginFragment newInstance() {
        return new RewardsLoginFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment's view supplies the shared layout; this form's root is added into its
        // bottom_area frame.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding = RewardsLoginFragmentBinding.inflate(inflater);
        fsHelper = new FullStoryAnalyticsHelper();

        bottomArea = (FrameLayout) view.findViewById(R.id.bottom_area);
        bottomArea.addView(binding.getRoot());

        config = App.dataService().fetchRewardsConfiguration();

        homeActivity = ((RewardsHomeHostFragment) getParentFragment());
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_login_page);

        // Null when the host activity is not a NavigationActivity, for example during onboarding.
        NavigationActivity navigationActivity = (getActivity() instanceof NavigationActivity) ? (NavigationActivity) getActivity() : null;
        homeActivity = ((RewardsHomeHostFragment) getParentFragment());
        // There are three toolbar cases. A NavigationActivity that is not at its root view shows a
        // back arrow. At the root view there is no navigation handler and the up button is off.
        // Otherwise the toolbar is hidden.
        if (getParentFragment() != null && navigationActivity != null) {
            if (!navigationActivity.isCurrentViewRootView()) {
                homeActivity.setToolbarIcon(R.drawable.ic_baseline_arrow_back_ios_24);
                homeActivity.setToolbarNavigationOnClickListener(v -> {
                    // When a static onboarding activity reference is set, the back arrow ends that
                    // flow and clears the reference instead of pressing back.
                    if (RewardsHomeHostFragment.getOnboardingActivity() != null) {
                        RewardsHomeHostFragment.getOnboardingActivity().endTextOnClick();
                        RewardsHomeHostFragment.setOnboardingActivity(null);
                    } else {
                        getActivity().onBackPressed();
                    }
                });
            } else {
                homeActivity.setToolbarNavigationOnClickListener(null);
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        } else {
            homeActivity.setToolbarVisibility(false);
            homeActivity.setToolbarNavigationOnClickListener(null);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so each visible stretch of this page is recorded as one page view.
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_login_page);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the base layout parts that this form does not use.
        topImageParent.setVisibility(View.GONE);
        bottomLinkText.setVisibility(View.GONE);
        setBottomPaddingVisibility(false);
        // The toolbar's right-hand text opens the rules screen from this page.
        homeActivity.setToolbarRightTextClickListener(v -> {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_login_rules_tap);
            homeActivity.gotoRules();
        });

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Phase 5 is the same sign-in destination the neutral button uses.
                homeActivity.gotoNextPhase(5);
            }
        };
        String textWithHyperlinks = getString(R.string.err_login_already_created);
        // The span covers the first occurrence of the return_to_signin text inside the error
        // message, from its start index to start plus its length.
        int start = textWithHyperlinks.indexOf(getString(R.string.return_to_signin));
        int end = start + (getString(R.string.return_to_signin).length());
        alreadyCreatedText = new SpannableString(textWithHyperlinks);
        alreadyCreatedText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps in this TextView.
        binding.errorMessageAlreadyCreated.setMovementMethod(LinkMovementMethod.getInstance());
        binding.errorMessageAlreadyCreated.setHighlightColor(getResources().getColor(R.color.custom_button_text_color, null));

        // Each text color is picked to contrast with background_color rather than being fixed in
        // the layout.
        binding.title.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.background_color)));
        binding.message.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.background_color)));
        binding.enterEmailPasswordMessage.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.background_color)));

        // Must run before any submit, because the positive button's handler reads checkStudent.
        setupIsAStudent();
        setupBottomButtons();
    }

    /**
     * Wires the three bottom buttons: create account (positive), sign in (neutral) and later
     * (negative).
     */
    private void setupBottomButtons() {
        positiveButton.setText(R.string.create_rewards_account);
        positiveButton.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(positiveButton.getContext(), R.color.background_color)));
        positiveButton.setOnClickListener(v -> {
            // Drops taps while an earlier submission is still being validated or is waiting for
            // the server.
            if (!debounce) {
                return;
            }

            // Hides the soft keyboard only when some view has focus, because the window token
            // comes from that view.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_login_submit_tap);
            debounce = false;
            String email = binding.emailEntry.getText().toString().trim();
            String password = binding.passwordEntry.getText().toString().trim();

            // Clears every error view from the previous attempt, so only the current failures
            // show.
            binding.rewardsInvalidEmailPassword.setVisibility(View.GONE);
            binding.isAStudentError.setVisibility(View.GONE);
            binding.errorContainer.setVisibility(View.GONE);
            binding.errorMessageAlreadyCreated.setVisibility(View.GONE);

            boolean emailMatches = false;
            List<String> suffixesToCheck = new ArrayList<>();
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailMatches = true;
            }

            boolean hasPassword = !TextUtils.isEmpty(password);

            boolean validEmailSuffix = false;
            // Suffix rules apply only when the config has a single suffix or a non-empty suffix
            // list. Otherwise, at the else-if branch, a well-formed email is enough.
            if (emailMatches && config != null && (!Strings.isNullOrEmpty(config.getRestrictedEmailSuffix()) || (config.getRestrictedEmailSuffixes() != null && config.getRestrictedEmailSuffixes().size() != 0))) {
                // When a non-empty suffix list is present, the single restricted suffix is
                // ignored; it is checked only when the list is null or empty.
                if (config.getRestrictedEmailSuffixes() == null || config.getRestrictedEmailSuffixes().size() == 0) {
                    suffixesToCheck.add(config.getRestrictedEmailSuffix());
                } else {
                    for (RealmString realmString : config.getRestrictedEmailSuffixes()) {
                        suffixesToCheck.add(realmString.getValue());
                    }
                }

                for (String suffix : suffixesToCheck) {
                    int index = email.indexOf("@");
                    String lowerEmail = email.toLowerCase(Locale.ROOT);
                    String lowerSuffix = suffix.toLowerCase(Locale.ROOT);
                    int start = lowerEmail.length() - lowerSuffix.length();
                    if (index > -1 && start >= index && lowerEmail.endsWith(lowerSuffix)
                            && (lowerSuffix.startsWith(".") || lowerSuffix.startsWith("@")
                            || lowerEmail.charAt(start - 1) == '.' || lowerEmail.charAt(start - 1) == '@')) {
                        validEmailSuffix = true;
                        break;
                    }
                }
            } else if (emailMatches) {
                validEmailSuffix = true;
            }

            boolean studentRequired = false;
            // studentRequired ends up true when the condition is satisfied: either affirmation is
            // off, or the switch is checked.
            if (!checkStudent || binding.isAStudentSwitch.isChecked()) {
                studentRequired = true;
            }

            boolean meetsPasswordRequirements = false;
            // The trimmed password needs at least 8 characters, a digit, a lowercase letter and an
            // uppercase letter. Passw0rd passes, while password1 fails for lack of an uppercase
            // letter.
            if (hasPassword) {
                boolean eightCharacters = false;
                boolean digit = false;
                boolean lower = false;
                boolean upper = false;
                if (password.length() >= 8) {
                    eightCharacters = true;
                }
                // With find(), ".*\d" matches whenever the password contains any digit.
                Pattern patDigit = Pattern.compile(".*\\d");
                if (patDigit.matcher(password).find()) {
                    digit = true;
                }
                Pattern patLower = Pattern.compile("\\p{Lower}");
                if (patLower.matcher(password).find()) {
                    lower = true;
                }
                Pattern patUpper = Pattern.compile("\\p{Upper}");
                if (patUpper.matcher(password).find()) {
                    upper = true;
                }
                if (eightCharacters && digit && lower && upper) {
                    meetsPasswordRequirements = true;
                }
            }

            if (validEmailSuffix && studentRequired && meetsPasswordRequirements) {
                // The email field is made read-only during account creation. Its key listener is
                // restored in onSuccess and in onFailure.
                listener = binding.emailEntry.getKeyListener();
                binding.emailEntry.setKeyListener(null);
                // success
                binding.rewardsInvalidEmailPassword.setVisibility(View.GONE);
                // The credentials are stored on the parent before the request is sent, so later
                // phases can reuse them.
                homeActivity.saveEmailAddress(email);
                homeActivity.savePassword(password);
                // Account creation waits for the Firebase installation ID, which is sent along
                // with the device name from Build.DEVICE. A failed lookup sends no ID.
                FirebaseInstallations.getInstance().getId().addOnCompleteListener((Task<String> task) -> {
                    // A failed installation-ID lookup still goes ahead with account creation,
                    // passing a null ID.
                    String id = task.isSuccessful() ? task.getResult() : null;
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.emailEntry.setBackgroundResource(R.drawable.rewards_input_valid);
                    binding.passwordEntry.setBackgroundResource(R.drawable.rewards_input_valid);

                    AccountManager.getInstance(getActivity()).createAccount(getActivity(), email, password, id, Build.DEVICE, new AuthenticationCallback() {
                        @Override
                        public void onFailure(String errorMessage) {
                            // Only the BadRequestException message shows the already-created text
                            // with its sign-in link. Every other failure shows the generic login
                            // error in errorContainer and moves focus there.
                            if(errorMessage.equalsIgnoreCase("BadRequestException")) {
                                binding.errorMessageAlreadyCreated.setVisibility(View.VISIBLE);
                                binding.errorMessageAlreadyCreated.setText(alreadyCreatedText);
                            } else {
                                errorText.setText(R.string.err_login);
                                binding.errorContainer.setVisibility(View.VISIBLE);
                                binding.errorContainer.requestFocus();
                            }
                            binding.progressBar.setVisibility(View.GONE);
                            binding.emailEntry.setKeyListener(listener);
                            debounce = true;
                        }

                        @Override
                        public void onSuccess(AuthenticationResponse authenticationResponse) {
                            // Phase 1 is the next step after an account has been created.
                            homeActivity.gotoNextPhase(1);

                            binding.progressBar.setVisibility(View.GONE);
                            binding.emailEntry.setKeyListener(listener);
                            debounce = true;
                        }
                    });
                });
            } else {
                // Every failing check is reported at once. Email and password problems share
                // rewardsInvalidEmailPassword, so when both fail, the password text set later is
                // the one that shows.
                if (!studentRequired) {
                    binding.isAStudentError.setText(R.string.err_login_not_student);
                    binding.isAStudentError.setVisibility(View.VISIBLE);
                }
                if (!validEmailSuffix) {
                    if (!emailMatches) {
                        binding.rewardsInvalidEmailPassword.setVisibility(View.VISIBLE);
                        binding.rewardsInvalidEmailPassword.setText(R.string.err_login_email);
                    } else {
                        // Lists the allowed suffixes in the message. For [a.edu, b.edu, c.edu] the
                        // list reads "a.edu, b.edu" followed by the use_a_space, or, use_a_space
                        // strings and then "c.edu". vendor.example and partner.example are left
                        // out of the list, though they still count as valid.
                        StringBuilder errText = new StringBuilder();
                        errText.append(getString(R.string.err_login_allowed_domains)).append(getString(R.string.use_a_space));
                        StringBuilder suffixText = new StringBuilder();
                        for (int i = 0; i < suffixesToCheck.size(); i++) {
                            if (suffixesToCheck.get(i).equalsIgnoreCase("vendor.example") || suffixesToCheck.get(i).equalsIgnoreCase("partner.example")) {
                                continue;
                            }

                            if (i != 0) {
                                if (i == suffixesToCheck.size() - 1) {
                                    suffixText.append(getString(R.string.use_a_space)).append(getString(R.string.or)).append(getString(R.string.use_a_space));
                                } else {
                                    if (!Strings.isNullOrEmpty(suffixText.toString())) {
                                        suffixText.append(", ");
                                    }
                                }
                            }
                            suffixText.append(suffixesToCheck.get(i));
                        }
                        errText.append(suffixText.toString())
                                .append(getString(R.string.use_a_space))
                                .append(getString(R.string.or_log_in));
                        // Reuses the already-created view, but sets a plain string, so no sign-in
                        // link is tappable here.
                        binding.errorMessageAlreadyCreated.setVisibility(View.VISIBLE);
                        binding.errorMessageAlreadyCreated.setText(errText.toString());
                    }
                    binding.emailEntry.setBackgroundResource(R.drawable.rewards_input_error);
                }
                if (!meetsPasswordRequirements) {
                    binding.rewardsInvalidEmailPassword.setVisibility(View.VISIBLE);
                    binding.rewardsInvalidEmailPassword.setText(R.string.err_login_password_needs);
                    binding.passwordEntry.setBackgroundResource(R.drawable.rewards_input_error);
                }

                // Re-enables submit so the user can correct the input and retry.
                debounce = true;
            }
        });

        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(R.string.sign_in);
        neutralButton.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(positiveButton.getContext(), R.color.background_color)));
        neutralButton.setOnClickListener(v -> {
            homeActivity.gotoNextPhase(5);
        });

        negativeButton.setText(R.string.later);
        // Later leaves the form. From onboarding it opens NavigationActivity and finishes the
        // current activity; elsewhere it acts as back.
        negativeButton.setOnClickListener(v -> {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_login_cancel_tap);
            if (getActivity() instanceof OnboardingActivity) {
                startActivity(new Intent(getActivity(), NavigationActivity.class));
                getActivity().finish();
            } else {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Fetches the configuration again and treats a missing or null enable flag as disabled, which
     * hides the student switch and turns off the student check.
     */
    private void setupIsAStudent() {
        RewardsConfiguration rewardsConfiguration = App.dataService().fetchRewardsConfiguration();
        if (rewardsConfiguration == null || rewardsConfiguration.getEnableStudentAffirmation() == null || !rewardsConfiguration.getEnableStudentAffirmation()) {
            binding.isAStudentContainer.setVisibility(View.GONE);
            checkStudent = false;
        } else {
            binding.isAStudentContainer.setVisibility(View.VISIBLE);
            checkStudent = true;
            // Custom checkbox text is shown in bold, using the secondary title's typeface as its
            // base. When there is no rewards note, the secondary title is hidden.
            if (!Strings.isNullOrEmpty(rewardsConfiguration.getStudentAffirmationCheckBoxText())) {
                binding.isAStudentTitle.setText(rewardsConfiguration.getStudentAffirmationCheckBoxText());
                binding.isAStudentTitle.setTypeface(binding.isAStudentSecondaryTitle.getTypeface(), Typeface.BOLD);
            }
            if (!Strings.isNullOrEmpty(rewardsConfiguration.getStudentAffirmationRewardsNote())) {
                binding.isAStudentSecondaryTitle.setTypeface(binding.isAStudentSecondaryTitle.getTypeface(), Typeface.ITALIC);
                binding.isAStudentSecondaryTitle.setText(rewardsConfiguration.getStudentAffirmationRewardsNote());
            } else {
                binding.isAStudentSecondaryTitle.setVisibility(View.GONE);
            }
        }
    }
}
