/*
 * Shows a fundraiser join page for a validated code in an embedded web view during onboarding,
 * then moves the onboarding activity on once the signed-in user's data is loaded. onResume reads
 * the validation data from the host activity, builds the page URL from its code and sets the
 * current app id to its school id. On the first resume only, it starts an app-id swap, and either
 * outcome of the swap loads the page. A successful swap also adds the code's team and the
 * "current_student" demographic to the followed tags. The toolbar's done button fetches SSO user
 * info and school data before advancing, and the bottom buttons move through web history and share
 * the URL.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.databinding.SnapMobileAppRaiseCodeConfirmationFragmentBinding;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.service.aws.RaiseCodeValidationCallback;
import com.fullstory.FS;

import java.util.Set;

public class SnapMobileAppRaiseCodeConfirmationFragment extends Fragment {

    /**
     * Join page URL written by figureOutFinalUrl on each onResume; it stays null until the first
     * resume, so reload and share only read it after that.
     */
    private String finalUrl;

    private SnapAccountManager accountManager;

    /**
     * Validation result taken from the host activity in onViewCreated and again in onResume; it
     * supplies the code, schoolId and teamId used here.
     */
    private RaiseCodeValidationCallback.RaiseCodeValidationData data;

    private SwapAppIdUtils swapAppIdUtils;
    private AwsCallManager callManager;

    /**
     * Makes the swap and its progress bar start only on the first onResume of this fragment
     * instance, not on every return to it.
     */
    private boolean downloadDataOnce = false;
    private SnapMobileAppOnboardingActivity activity;

    private SnapMobileAppRaiseCodeConfirmationFragmentBinding binding;

    /**
     * Registered in onCreateView because registerForActivityResult must be called before the
     * fragment reaches the started state.
     */
    private ActivityResultLauncher<String> getContent;

    /**
     * File chooser callback from the web page that is still waiting for an answer; it is set to
     * null after one result so it is answered at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private Intent shareIntent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SnapMobileAppRaiseCodeConfirmationFragmentBinding.inflate(inflater);

        // The cast requires the host to be SnapMobileAppOnboardingActivity, and a
        // ClassCastException is thrown otherwise.
        activity = (SnapMobileAppOnboardingActivity) getActivity();

        swapAppIdUtils = new SwapAppIdUtils(activity);

        callManager = new AwsCallManager(getActivity());
        accountManager = SnapAccountManager.getInstance(getActivity());

        // Hands the picked file (or none) back to the web page's file chooser
        getContent = registerForActivityResult(new ActivityResultContracts.GetContent(),
                uri -> {
                    if(filePathCallback == null) {
                        return;
                    }

                    if(uri != null) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        // A cancelled pick gives a null uri, and an empty array tells the page
                        // that no file was chosen.
                        filePathCallback.onReceiveValue(new Uri[0]);
                    }

                    filePathCallback = null;
                });

        if (binding.toolbar != null) {
            binding.toolbar.done.setOnClickListener(v -> {
                // When the user is not signed in, the done button does nothing.
                if (accountManager.isSignedIn()) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // Queues one named call and runs the queue; onSuccess then reads the fetched
                    // user from the data service.
                    callManager.addCall("sso user info");
                    callManager.doCalls(new AwsCallManager.CallManagerCallback() {
                        @Override
                        public void onSuccess() {
                            SnapSSOUser user = App.dataService().fetchSSOUserData();
                            accountManager.setUserData(user);
                            // Runs only after the fetched user has been stored in the account
                            // manager.
                            MainApplication.getInstance().initStreamClient();

                            // The progress bar is hidden and the stage advanced only when the
                            // schools download reports finished.
                            accountManager.downloadUserSchoolsData(getActivity(), new SnapAccountManager.DownloadUserSchoolsDataCallback() {
                                @Override
                                public void finished() {
                                    binding.progressBar.setVisibility(View.GONE);
                                    finishConfirm();
                                }
                            });
                        }

                        @Override
                        public void onUpdate(String update) {
                        }

                        @Override
                        public void onFailure(String exception) {
                            // On failure the user stays on this screen with a toast and can press
                            // done again.
                            binding.progressBar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getString(R.string.unable_to_get_user_information), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });

            binding.toolbar.refresh.setOnClickListener(v -> {
                reload();
            });

            binding.toolbar.mytoolbar.init();
        }

        setupBottomButtons();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        data = activity.getRaiseCodeValidationData();

        figureOutFinalUrl();

        // The current app id is set to the code's school before the swap below is started.
        App.setCurrentAppId(data.schoolId);

        swapAppIdUtils.setHighLevelCallback(new SwapAppIdUtils.SwapAppIdCallback() {
            @Override
            public void onSuccess() {
                activity.shouldShowProgressBar(false);
                Set<String> followed_teams = com.ixmerex.fan.app.utils.SubscribedTagsManager.GetFollowedTeams(getActivity());
                Set<String> followed_demographics = com.ixmerex.fan.app.utils.SubscribedTagsManager.GetFollowedDemographics(getActivity());

                // Tags use the form "TEAM:" plus the team id, so teamId 42 gives "TEAM:42".
                if(!followed_teams.contains("TEAM:" + data.teamId)) {
                    followed_teams.add("TEAM:" + data.teamId);
                }

                if(!followed_demographics.contains("current_student")) {
                    followed_demographics.add("current_student");
                }

                // Writes the merged sets back so the new team and demographic are kept.
                com.ixmerex.fan.app.utils.SubscribedTagsManager.SaveFollowedTeams(getActivity(), followed_teams);
                com.ixmerex.fan.app.utils.SubscribedTagsManager.SaveFollowedDemographics(getActivity(), followed_demographics);

                activity.setWelcomeViewed();
                // Both swap outcomes call reload, so the join page loads even when the swap fails.
                reload();
            }

            @Override
            public void onFailure() {
                activity.shouldShowProgressBar(false);
                reload();
            }
        });

        // The flag is set right after doSwap, so a later resume only refreshes data and the URL.
        if (downloadDataOnce == false) {
            activity.shouldShowProgressBar(true);
            swapAppIdUtils.doSwap(data.schoolId);
            downloadDataOnce = true;
        }
    }

    private void figureOutFinalUrl() {

        // The staging host is chosen when the built-in app id matches this value, ignoring case;
        // any other id gets the production host. The join code is appended as the last query
        // parameter.
        if (App.builtInAppId().equalsIgnoreCase("aktechlight")) {
            finalUrl = "https://raise.staging.snap.app/participants/join-new-fundraiser?consumer=sma&join_type=sma&joinCode=" + data.code;
        } else {
            finalUrl = "https://raise.snap.app/participants/join-new-fundraiser?consumer=sma&join_type=sma&joinCode=" + data.code;
        }
    }

    private void finishConfirm() {
        // Hands control back to the onboarding activity, which decides the next step.
        activity.doNextStage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreateView and before onResume, so activity and data are
        // already set when the swap callback is installed.
        activity = (SnapMobileAppOnboardingActivity) getActivity();
        data = activity.getRaiseCodeValidationData();

        swapAppIdUtils = new SwapAppIdUtils(activity);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only public builds open the picker. Returning true claims the request either
                // way.
                if(getResources().getBoolean(R.bool.isPublicBuild)) {
                    SnapMobileAppRaiseCodeConfirmationFragment.this.filePathCallback = filePathCallback;

                    getContent.launch("image/*");
                }

                return true;
            }
        });

        FS.setWebViewClient(binding.webView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After every finished page load the token is read from the web view, so a sign-in
                // on the page reaches the account manager.
                SnapAccountManager.getInstance(getActivity()).setTokenFromWebView();

                activity.shouldShowProgressBar(false);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                activity.shouldShowProgressBar(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                Uri urlUri = url.getUrl();
                // Links with the sms scheme go to an external app, and returning true keeps the
                // web view from loading them; other URLs follow the default handling.
                if(urlUri != null && urlUri.getScheme().equalsIgnoreCase("sms")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(urlUri);
                    startActivity(intent);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        final WebSettings webSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are switched on for the join page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.getSettings().setBuiltInZoomControls(false);
    }

    private void setupBottomButtons() {
        binding.backwards.setOnClickListener(v -> {
            // Back and forward only act when the web view has history in that direction.
            if(binding.webView.canGoBack()) {
                binding.webView.goBack();
            }
        });

        binding.forwards.setOnClickListener(v -> {
            if(binding.webView.canGoForward()) {
                binding.webView.goForward();
            }
        });

        // The intent is built once here; its text is replaced on each share click.
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Raise Campaign Login");
        shareIntent.putExtra(Intent.EXTRA_TEXT, finalUrl);
        binding.share.setOnClickListener(v -> {
            // The URL is only known after onResume, so refresh it at share time
            shareIntent.putExtra(Intent.EXTRA_TEXT, finalUrl);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
        });
    }

    private void reload() {
        // Every page load goes through reload, from the refresh button and from both swap
        // outcomes, and the web view is registered with FS before each load.
        FS.trackWebView(binding.webView);
        binding.webView.loadUrl(finalUrl);
    }
}
