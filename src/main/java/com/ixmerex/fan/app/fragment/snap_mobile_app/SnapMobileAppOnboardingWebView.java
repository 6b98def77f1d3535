/*
 * Shows an onboarding web page in a WebView and decides where the user goes when they press done.
 * onCreateView clears every cookie and waits for the account manager to set its own cookies before
 * it loads the URL given under the URL argument. On done, the fragment takes one of two paths. It
 * can log out through the endpoint service, wipe each school's local data and restart onboarding.
 * Otherwise it copies the web session token into the account manager; for a fixed set of sign-up,
 * login and reset-password pages it then fetches the SSO profile, trying up to five times, before
 * the activity moves to its next stage. Location updates and geofencing stop on pause and start
 * again on resume.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.account.callbacks.SnapSSOAuthenticationCallback;
import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;
import com.ixmerex.fan.app.activity.Rotatable;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.databinding.SnapMobileAppOnboardingWebViewBinding;
import com.ixmerex.fan.app.navigation.OnBackPressedFragment;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AccessibilityUtils;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.fullstory.FS;

import java.util.List;

import logging.Logger;

public class SnapMobileAppOnboardingWebView extends Fragment implements OnBackPressedFragment, Rotatable
{
    /**
     * Argument keys: URL holds the page to open, and EMAIL fills the email placeholder in the
     * login page addresses that the done handler compares against. TITLE is not read here.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String EMAIL = "email";
    /**
     * Starting address read from the arguments in onCreateView. The done handler compares against
     * it and the external-browser button opens it, so both act on the first page even after the
     * user has navigated elsewhere.
     */
    private String url;
    private SnapMobileAppOnboardingWebViewBinding binding;
    private SnapAccountManager accountManager;
    private AwsCallManager callManager;
    private EndpointService endpointService;
    private SwapAppIdUtils swapAppIdUtils;
    /**
     * doSSOProfileCall starts at 1 and stops once the next count would pass this value, so the
     * profile fetch runs at most five times.
     */
    private final static int MAX_RETRY = 5;

    /**
     * Page callback that onShowFileChooser stores for the open chooser; the picker result answers
     * it once and then clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    private ActivityResultLauncher<String> getContent = registerForActivityResult(
        new ActivityResultContracts.GetContent(),
        new ActivityResultCallback<Uri>()
        {
            @Override
            public void onActivityResult(Uri result)
            {
                if (filePathCallback == null)
                {
                    // A result that arrives while no chooser is pending is dropped.
                    return;
                }

                if (result != null)
                {
                    filePathCallback.onReceiveValue(new Uri[]
                        {
                            result
                        });
                }
                else
                {
                    // A null result means the picker was cancelled; an empty array tells the page
                    // that the chooser closed with no file.
                    filePathCallback.onReceiveValue(new Uri[0]);
                }

                // Clearing the field means a late or repeated result cannot answer the same
                // chooser a second time.
                filePathCallback = null;
            }
        }
    );

    private void setupClickListeners()
    {
        binding.toolbar.done.setOnClickListener(v ->
        {
            // Both the success and the failure callback run the same teardown, so local data is
            // wiped even when the server logout fails.
            if (accountManager.checkForWebViewLogout())
            {
                endpointService.snapSSOLogOut(new SnapSSOAuthenticationCallback()
                {
                    @Override
                    public void onSuccess(SnapSSOAuthenticationResponse response)
                    {
                        deleteAndGoToOnboarding();
                    }

                    @Override
                    public void onFailure(String message)
                    {
                        deleteAndGoToOnboarding();
                    }
                });
            }
            else
            {
                // The token is copied before isSignedIn is checked below, so that check sees the
                // session created in the web page.
                accountManager.setTokenFromWebView();

                String email = "";

                if (getArguments() != null)
                {
                    // With no EMAIL argument the placeholder is filled with an empty string, so
                    // the login comparisons can only match a page opened with an empty email.
                    email = getArguments().getString(EMAIL, "");
                }

                if (!accountManager.isSignedIn())
                {
                    // Not signed in: the user stays on this page and only sees a toast.
                    Toast.makeText
                    (
                        getActivity(),
                        R.string.onboarding_redirect_to_do_things,
                        Toast.LENGTH_LONG
                    ).show();
                }
                else if
                    (
                url.equalsIgnoreCase("https://accounts.fundraising.example/reset-password?consumer=sma") ||
                        url.equalsIgnoreCase("https://accounts.staging.fundraising.example/reset-password?consumer=sma") ||
                        url.equalsIgnoreCase("https://accounts.fundraising.example/signup?consumer=sma") ||
                        url.equalsIgnoreCase("https://accounts.staging.fundraising.example/signup?consumer=sma") ||
                        url.equalsIgnoreCase("https://accounts.fundraising.example/signup?parent_modal&consumer=sma&redirectTo=https://raise.fundraising.example/participants/join-new-fundraiser") ||
                        url.equalsIgnoreCase("https://accounts.staging.fundraising.example/signup?parent_modal&consumer=sma&redirectTo=https://raise.staging.fundraising.example/participants/join-new-fundraiser") ||
                        url.equalsIgnoreCase("https://accounts.fundraising.example/login?email=%s&consumer=sma ".replace("%s", email)) ||
                        url.equalsIgnoreCase("https://accounts.staging.fundraising.example/login?email=%s&consumer=sma ".replace("%s", email))
                    )
                {
                    // Reached for the production and staging variants of the reset-password,
                    // sign-up, join-fundraiser sign-up and login pages. The comparison ignores
                    // case but needs the whole string to match, so an address with extra
                    // parameters falls through to doNextStage without a profile fetch.
                    binding.progressBar.setVisibility(View.VISIBLE);

                    doSSOProfileCall(1);
                }
                else
                {
                    //finish
                    ((SnapMobileAppOnboardingActivity) getActivity()).doNextStage();
                }
            }
        });

        binding.backwards.setOnClickListener(view ->
        {
            // Back and forward only move through the WebView's own history and do nothing at
            // either end.
            if (binding.webView.canGoBack())
            {
                binding.webView.goBack();
            }
        });

        binding.forwards.setOnClickListener(view ->
        {
            if (binding.webView.canGoForward())
            {
                binding.webView.goForward();
            }
        });

        binding.toolbar.refresh.setOnClickListener(view ->
        {
            binding.webView.reload();
        });

        binding.toBrowser.setOnClickListener(view ->
        {
            UiUtil.openExternalLink(getActivity(), url);
        });
    }

    /**
     * Queues a call named "sso user info" and runs it. A completed call is not enough on its own;
     * success means a stored SSO user can be read afterwards. If none is found the method calls
     * itself again at once, with no delay. Trace: retryCount 5 gives 6 > 5, so an error toast is
     * shown instead of a sixth try. A reported failure stops at once and does not retry.
     */
    private void doSSOProfileCall(int retryCount)
    {
        callManager.addCall("sso user info");
        callManager.doCalls(new AwsCallManager.CallManagerCallback()
        {
            @Override
            public void onUpdate(String updatedCall)
            {
                // do nothing
            }

            @Override
            public void onSuccess()
            {
                // Reads what the completed call left in local storage. It may still be null, which
                // is what triggers a retry.
                SnapSSOUser user = App.dataService().fetchSSOUserData();

                if (user != null)
                {
                    binding.progressBar.setVisibility(View.GONE);
                    // Redirect to next screen
                    SnapMobileAppOnboardingActivity activity = ((SnapMobileAppOnboardingActivity) getActivity());
                    // The fetched user is stored in the account manager before the stream client
                    // is started and the stage moves on.
                    SnapAccountManager.getInstance(getActivity()).setUserData(user);
                    MainApplication.getInstance().initStreamClient();
                    // The host must be SnapMobileAppOnboardingActivity; the cast above throws
                    // ClassCastException under any other activity.
                    activity.doNextStage();
                }
                else
                {
                    // Couldn't retrieve the call, retry
                    if (retryCount + 1 > MAX_RETRY)
                    {
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getString(R.string.alert_something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Immediately retry
                        doSSOProfileCall(retryCount + 1);
                    }
                }
            }

            @Override
            public void onFailure(String message)
            {
                // Unlike an empty result, a failed call is not retried.
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getString(R.string.alert_something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void deleteAndGoToOnboarding()
    {
        // Removes local data for every school in the app switcher, then clears the SSO user, the
        // migration flag and the sign-in state. It resets the current app id to the built-in one
        // and restarts the onboarding activity.
        List<School> schools = App.dataService().fetchSchoolsForAppSwitcher();

        for (School school : schools)
        {
            swapAppIdUtils.deleteDataForApp(getActivity(), school.getSchoolId());

            // Looks the school up again after deletion; despite its name, the variable holds a
            // School, not an id.
            School schoolId = App.dataService().fetchSchoolById(school.getSchoolId());

            if (schoolId != null)
            {
                try
                {
                    // Waits one second only when the school is still found after deletion, and
                    // does not check again before moving to the next school.
                    Thread.sleep(1000);
                }
                catch (Exception e)
                {
                    Logger.logException(e);
                }
            }

            Logger.log("Deleted " + school.getSchoolId());
        }

        // delete current sso user, will be logged out after call.
        App.dataService().deleteSnapSSOUser();

        // commit writes synchronously, so the migration flag is stored as false before the
        // onboarding activity is restarted below.
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext())
            .edit()
            .putBoolean(getResources().getString(R.string.pref_key_is_migrated), false)
            .commit();

        binding.progressBar.setVisibility(View.GONE);

        accountManager.signOut();

        // Reset to built in app id.
        // Open the onboarding activity
        App.setCurrentAppId(App.builtInAppId());

        Intent intent = new Intent(getActivity(), SnapMobileAppOnboardingActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public boolean onBackPressed()
    {
        // Returning true tells the host the press was used for web history; false lets the host
        // handle back itself.
        if (binding.webView.canGoBack())
        {
            binding.webView.goBack();
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Flip image 180 degrees to make forward button.
     * */
    private void setupForwardButton()
    {
        // A 180-degree rotation makes the backward arrow point the other way; the final true
        // passed to createBitmap turns on filtering for the rotated copy.
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        Bitmap originalImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_backward);
        Bitmap rotatedImage = Bitmap.createBitmap(originalImage, 0, 0, originalImage.getWidth(), originalImage.getHeight(), matrix, true);
        binding.forwards.setImageBitmap(rotatedImage);
        // Uses the same contrasting tint that onCreateView gives the backward, browser and done
        // controls.
        binding.forwards.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.encyclofans_red_dram)));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The binding and helpers are set up before the listeners. The listeners read
        // accountManager and url only when clicked, and both are assigned later in this method.
        binding = SnapMobileAppOnboardingWebViewBinding.inflate(inflater);
        callManager = new AwsCallManager(getActivity());
        endpointService = new EndpointService(getActivity());
        swapAppIdUtils = new SwapAppIdUtils(getActivity());

        setupForwardButton();
        setupClickListeners();

        binding.backwards.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.encyclofans_red_dram)));
        binding.toBrowser.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.encyclofans_red_dram)));
        binding.toolbar.done.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.encyclofans_red_dram)));

        binding.share.setVisibility(View.GONE);

        // Unlike the done handler, this line assumes arguments exist; a fragment created without
        // them throws here.
        url = getArguments().getString(URL);

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.white));

        binding.webView.getSettings().setBuiltInZoomControls(false);

        // Third-party cookies are allowed for this WebView so that pages from other hosts can keep
        // their session cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

        accountManager = SnapAccountManager.getInstance(getActivity());

        binding.webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                // The stored callback and image picker are used only when this boolean resource is
                // true. The picker is limited to image MIME types.
                if (getResources().getBoolean(R.bool.is_app_builder_config_build_check))
                {
                    SnapMobileAppOnboardingWebView.this.filePathCallback = filePathCallback;
                    getContent.launch("image/*");
                }

                return true;
            }
        });

        FS.setWebViewClient(binding.webView, new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                // The spinner follows page loads: shown when a page starts and hidden when it
                // finishes. The done handler and the profile fetch also use it.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {

                // Checks whether the full URL text contains "http" anywhere. Any URL without it
                // goes to the external link helper and is not loaded here.
                if (!request.getUrl().toString().contains("http"))
                {
                    // Non-http links are opened externally
                    UiUtil.openExternalLink(getActivity(), request.getUrl().toString());
                    return true;
                }

                Uri uri = request.getUrl();

                if (uri != null && uri.getScheme().equalsIgnoreCase("sms"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                }

                // Returning false lets the WebView load the remaining http and https pages itself.
                return false;
            }
        });

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Compatibility mode lets a secure page load some insecure content rather than blocking
        // all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CookieManager cookieManager = CookieManager.getInstance();

        // Old cookies are removed first. Cookie acceptance is turned on and the account cookies
        // are set only inside that callback, and the page loads only after setCookies finishes.
        // That order ensures the first request carries the new session cookies and none from
        // before.
        cookieManager.removeAllCookies(success ->
        {
            cookieManager.setAcceptCookie(true);
            SnapAccountManager.getInstance(getActivity()).setCookies(new SnapAccountManager.SetCookieCallback()
            {
                @Override
                public void finished()
                {
                    WebView webView = binding.webView;

                    String urlToLoad = url;

                    FS.trackWebView(webView);
                    webView.loadUrl(urlToLoad);
                }
            });
        });

        return binding.getRoot();
    }

    @Override
    public void onPause()
    {
        // Location updates and geofencing stop on every pause and restart in onResume, so they run
        // only while this fragment is in the foreground.
        super.onPause();
        ((MainApplication) getActivity().getApplication()).stopLocationUpdates();
        ((MainApplication) getActivity().getApplication()).stopGeofencing();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ((MainApplication) getActivity().getApplication()).startLocationUpdates();
        ((MainApplication) getActivity().getApplication()).startGeofencing();
        // The accessibility announcement is made on every resume, not only the first time the page
        // appears.
        AccessibilityUtils.doAnnoucement(getActivity(), getString(R.string.sma_single_fragment_announcement));
    }
}
