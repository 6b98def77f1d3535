/*
 * An in-app browser fragment that reads a URL from its arguments and does one of three things with
 * it: hands it to an external app, shows it as a PDF, or loads it in a WebView that has
 * JavaScript, DOM storage and an image file chooser. For URLs that look like PDFs, a background
 * thread downloads into one cache file and checks for a "%pdf-" header. If the header is missing,
 * it takes a file_location= link from the downloaded page and downloads that before the PDF view
 * loads the file. For portal hosts in the two named builds, old cookies are cleared and account
 * cookies set before the first load, and the token is read back after each portal page finishes.
 * The close button can start an SSO logout that wipes per-school data and restarts onboarding.
 */
package com.ixmerex.fan.app.activity;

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
import com.ixmerex.fan.app.databinding.ActivityInternalWebViewBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.navigation.OnBackPressedFragment;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AccessibilityUtils;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.service.EndpointService;
import com.fullstory.FS;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.common.base.Strings;

import io.sentry.instrumentation.file.SentryFileOutputStream;
import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import logging.Logger;

/**
 * This is an in-app browser used for non-os level navigation for off-property
 * links.
 */
public class InternalWebView extends Fragment implements OnBackPressedFragment, Rotatable
{
    /**
     * Argument keys read in onViewCreated; the URL argument must be present, since its value is
     * used with contains straight away.
     */
    public static final String HIDE_UI = "hide_ui";
    public static final String URL = "url";
    public static final String TITLE = "title";

    private ActivityInternalWebViewBinding binding;
    private SnapAccountManager accountManager;
    private EndpointService endpointService;
    private SwapAppIdUtils swapAppIdUtils;
    /**
     * The argument URL, used for the first load, the share text, the external-browser button and
     * the close-button portal check.
     */
    private String url;
    /**
     * Set by onShowFileChooser and held until the content picker returns; it is then answered once
     * and cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private Intent shareIntent;
    /**
     * One fixed file in the cache directory, reused first for the downloaded page and then for the
     * PDF, and deleted after rendering or on error.
     */
    private File pdfTempFile;

    /**
     * Registered in a field initializer because androidx requires result launchers to be
     * registered before the fragment reaches the created state.
     */
    private ActivityResultLauncher<String> getContent = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>()
    {
        @Override
        public void onActivityResult(Uri uri)
        {
            // Handle the returned Uri
            if (filePathCallback == null)
            {
                // A result that arrives with no pending chooser request is dropped.
                return;
            }

            if (uri != null)
            {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            }
            else
            {
                // A cancelled pick still answers with an empty array, so the WebView's pending
                // file request is completed rather than left open.
                filePathCallback.onReceiveValue(new Uri[]{});
            }
            // Clearing the field keeps a later result from reaching a callback that was already
            // answered.
            filePathCallback = null;
        }
    });

    @Override
    public boolean onBackPressed()
    {
        // Returns true only when the WebView used the back press to go back in its own history;
        // otherwise false lets the caller handle it.
        if (binding.webView.canGoBack())
        {
            binding.webView.goBack();
            return true;
        }

        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = ActivityInternalWebViewBinding.inflate(inflater);
        // These helpers are created here so that they exist before onViewCreated and the click
        // listeners use them.
        accountManager = SnapAccountManager.getInstance(getActivity());
        endpointService = new EndpointService(getActivity());
        swapAppIdUtils = new SwapAppIdUtils(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onPause()
    {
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
        // Each resume announces to accessibility services that the web content has changed.
        AccessibilityUtils.doAnnoucement(getActivity(), getString(R.string.webContentUpdate));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setupForwardButton();
        setupClickListeners();

        // Every toolbar icon and the URL text get the colour that contrasts best with the
        // colorBackground resource.
        binding.backwards.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.colorBackground)));
        binding.share.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.colorBackground)));
        binding.toBrowser.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.colorBackground)));
        binding.close.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.colorBackground)));
        binding.url.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.colorBackground)));

        url = getArguments().getString(URL);

        // HIDE_UI replaces the URL bar and bottom buttons with a plain title taken from TITLE,
        // which defaults to an empty string.
        if (getArguments().getBoolean(HIDE_UI, false))
        {
            binding.url.setVisibility(View.GONE);
            binding.bottomButtons.setVisibility(View.GONE);
            binding.urlBackground.setVisibility(View.GONE);
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(getArguments().getString(TITLE, ""));
        }

        // For these hosts the link opens externally and the fragment asks the activity to remove
        // it; the method still carries on through the steps below.
        if (url.contains("youtube.com") || url.contains("youtu.be"))
        {
            UiUtil.openExternalLink(getActivity(), url);
            ((NavigationActivity) getActivity()).removeMe(this);
        }

        // A second substring match gets the same external hand-off and removal request.
        if (url.contains("ticketmaster"))
        {
            UiUtil.openExternalLink(getActivity(), url);
            ((NavigationActivity) getActivity()).removeMe(this);
        }

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.slightlyTransparentBlack));

        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        // The shared text is the original argument URL, not whatever page the user has navigated
        // to since.
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);

        // These are plain substring checks, so a URL with either marker anywhere in it, such as in
        // a query string, takes the portal branch: share and URL bar hidden, zoom off.
        if (!url.contains("portal.example") && !url.contains("store.example"))
        {
            binding.webView.getSettings().setBuiltInZoomControls(true);
        }
        else
        {
            binding.share.setVisibility(View.GONE);
            binding.url.setVisibility(View.GONE);
            binding.urlBackground.setVisibility(View.GONE);

            binding.title.setText("");

            // Called with no completion callback, so nothing here waits for it to finish.
            accountManager.setCookies(null);

            binding.webView.getSettings().setBuiltInZoomControls(false);

            // Third-party cookies are accepted for this WebView only in the portal or store
            // branch.
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        }

        // Any URL containing ".pdf" anywhere, such as "…/doc.pdf?x=1", takes the PDF path and
        // skips all of the WebView setup below.
        if (url.contains(".pdf"))
        {
            dealWithPdfFile();
        }
        else
        {
            binding.webView.setWebChromeClient(new WebChromeClient()
            {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
                {
                    // Returning true tells the WebView that the chooser is handled; the picker
                    // opens only when the allow_file_access flag is set, and it asks only for
                    // images.
                    if (getResources().getBoolean(R.bool.allow_file_access))
                    {
                        InternalWebView.this.filePathCallback = filePathCallback;
                        getContent.launch("image/*");
                    }
                    return true;
                }
            });
            FS.setWebViewClient(binding.webView, new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
                {
                    // A URL with no "http" anywhere in its text, such as a mailto: or tel: link,
                    // is handed to an external app instead of loading in the page.
                    if (!request.getUrl().toString().contains("http"))
                    {
                        UiUtil.openExternalLink(getActivity(), request.getUrl().toString());
                        return true;
                    }
                    else
                    {
                        String url = request.getUrl().toString();
                        if (url.startsWith("intent://") && url.contains("scheme=http"))
                        {
                            String decodedUrl = Uri.decode(url);

                            String browserFallbackUrlProcessed = decodedUrl.substring(decodedUrl.indexOf("browser_fallback_url=") + 21);
                            browserFallbackUrlProcessed = browserFallbackUrlProcessed.substring(0, browserFallbackUrlProcessed.indexOf(";"));

                            if (!Strings.isNullOrEmpty(browserFallbackUrlProcessed))
                            {
                                WebView webView = binding.webView;
                                FS.trackWebView(webView);
                                webView.loadUrl(browserFallbackUrlProcessed);
                                return true;
                            }
                        }

                        Uri uri = request.getUrl();
                        if (uri != null)
                        {
                            // sms links are handed to the system as an ACTION_VIEW intent instead
                            // of loading in the WebView.
                            if (uri.getScheme().equalsIgnoreCase("sms"))
                            {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                startActivity(intent);
                                return true;
                            }
                        }

                        // Returning false lets the WebView load the request itself.
                        return false;
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon)
                {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    binding.progressBar.setVisibility(View.GONE);

                    // After each page on a portal host finishes in the two named builds, the
                    // account manager takes its token from the WebView; this uses the parsed host,
                    // unlike the substring checks above.
                    if (isPortalUrl(url) && (App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") ||
                            App.builtInAppId().equalsIgnoreCase("FANXLIGHT")))
                    {
                        accountManager.setTokenFromWebView();
                    }
                }
            });

            WebSettings webSettings = binding.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Compatibility mode lets some insecure subresources load on secure pages instead of
            // blocking them all.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // removeAllCookies is asynchronous, so setting cookies and loading both happen inside
            // its callback; the first request then carries the new account cookies and none of the
            // old ones.
            if (isPortalUrl(url) && (App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") ||
                    App.builtInAppId().equalsIgnoreCase("FANXLIGHT")))
            {
                // clear old cookies, then set the account cookies before loading
                final CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(new ValueCallback<Boolean>()
                {
                    @Override
                    public void onReceiveValue(Boolean value)
                    {
                        cookieManager.setAcceptCookie(true);
                        accountManager.setCookies(new SnapAccountManager.SetCookieCallback()
                        {
                            @Override
                            public void finished()
                            {
                                WebView webView = binding.webView;
                                // Reads the field when the callback runs, after both cookie steps
                                // have finished.
                                String theUrl = url;
                                FS.trackWebView(webView);
                                webView.loadUrl(theUrl);
                            }
                        });
                    }
                });
            }
            else
            {
                WebView webView = binding.webView;
                String theUrl = url;
                FS.trackWebView(webView);
                webView.loadUrl(theUrl);
            }
        }

        binding.url.setText(url);
    }

    private static boolean isPortalUrl(String candidate)
    {
        if (candidate == null)
        {
            return false;
        }
        String host = Uri.parse(candidate).getHost();
        if (host == null)
        {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, such as Turkish
        // dotted and dotless i.
        host = host.toLowerCase(java.util.Locale.ROOT);
        return host.equals("portal.example") || host.endsWith(".portal.example");
    }

    private void dealWithPdfFile()
    {
        binding.webView.setVisibility(View.GONE);
        // The PDF view replaces the WebView; the WebView is never configured on this path.
        binding.pdfView.setVisibility(View.VISIBLE);

        Toast.makeText(getActivity(), R.string.downloading_pdf, Toast.LENGTH_LONG).show();
        pdfTempFile = new File(getActivity().getCacheDir(), "temp.pdf");

        // Downloads run on a new thread because Android forbids network access on the main thread.
        new Thread(() ->
        {
            downloadFile(url);

            //if we're not watching a pdf
            if (!isPdf())
            {
                //download wrapper page, parse, find location, download that.
                String url = getDirectPdfUrlFromSideArmWebsite();
                if (!Strings.isNullOrEmpty(url))
                {
                    downloadFile(url);
                }
            }

            // The view is configured and loaded on the main thread; a screen that the user has
            // left meanwhile gets nothing.
            binding.pdfView.post(() -> binding.pdfView.fromFile(pdfTempFile)
                    .defaultPage(0)
                    .onError(new OnErrorListener()
                    {
                        @Override
                        public void onError(Throwable t)
                        {
                            // Progress-bar and toast changes are posted to the view, keeping UI
                            // work on its thread.
                            binding.progressBar.post(() ->
                            {
                                binding.progressBar.setVisibility(View.GONE);
                                Toast.makeText(binding.progressBar.getContext(), R.string.could_not_load_pdf, Toast.LENGTH_LONG).show();
                            });

                            DiagnosticLogger.log("PDF " + t.toString());
                            // The cache file is deleted on failure as well as after the first
                            // render, so it does not stay in the cache.
                            pdfTempFile.delete();
                        }
                    })
                    .onRender(new OnRenderListener()
                    {
                        @Override
                        public void onInitiallyRendered(int pageCount, float pageWidth, float pageHeight)
                        {
                            binding.progressBar.post(() ->
                            {
                                binding.progressBar.setVisibility(View.GONE);
                            });

                            pdfTempFile.delete();
                        }
                    }).load());
        }).start();
    }

    private boolean isPdf()
    {
        // Stays false when the file cannot be read.
        boolean retVal = false;
        try
        {
            BufferedReader reader = new BufferedReader(new SentryFileReader(pdfTempFile));
            char buff[] = new char[5];
            reader.read(buff);
            reader.close();

            String firstFive = new String(buff);
            // Compares the first five characters case-insensitively with the PDF signature; a file
            // shorter than five characters leaves null chars in the buffer, so it gives false.
            retVal = firstFive.equalsIgnoreCase("%pdf-");
        }
        catch (IOException e)
        {
            // do nothing
        }

        return retVal;
    }

    private void downloadFile(String urlStr)
    {
        // An existing file is replaced with an empty one, so a failed download leaves an empty or
        // partial file rather than an old PDF.
        if (pdfTempFile.exists())
        {
            pdfTempFile.delete();
            try
            {
                pdfTempFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        if (pdfTempFile.exists())
        {
            pdfTempFile.delete();
            try
            {
                pdfTempFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        try
        {
            // Posted because this runs on the download thread, not the main thread.
            binding.progressBar.post(() -> binding.progressBar.setVisibility(View.VISIBLE));
            URL url = new URL(urlStr);
            URLConnection urlConnection = FS.urlconnection_wrapInstance(url.openConnection());
            urlConnection.connect();

            FileOutputStream fileOutput = SentryFileOutputStream.Factory.create(new FileOutputStream(pdfTempFile), pdfTempFile);

            InputStream inputStream = urlConnection.getInputStream();

            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            // Copies in 1024-byte chunks until read signals the end of the stream.
            while ((bufferLength = inputStream.read(buffer)) > 0)
            {
                fileOutput.write(buffer, 0, bufferLength);
            }

            fileOutput.close();
        }
        catch (MalformedURLException e)
        {
            // Errors are only printed; the caller goes on and checks whatever the file now holds.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private String getDirectPdfUrlFromSideArmWebsite()
    {
        // Returns an empty string when the marker or a closing quote is missing, and the caller
        // takes that as nothing more to fetch.
        String retVal = "";
        StringBuilder sb = new StringBuilder();

        try
        {
            BufferedReader reader = new BufferedReader(new SentryFileReader(pdfTempFile));
            String line = null;

            while ((line = reader.readLine()) != null)
            {
                // Lines are joined with '\n' so the whole page can be searched as one string.
                sb.append(line).append('\n');
            }

            reader.close();

            String source = sb.toString();

            int start = source.indexOf("file_location=");
            if (start != -1)
            {
                int end = source.indexOf("\"", start);
                if (end != -1)
                {
                    retVal = source.substring(start + 14, end);
                }
            }
        }
        catch (IOException e)
        {
            Logger.logException(e);

            DiagnosticLogger.log("PDF - " + e.toString());
        }

        return retVal;
    }

    private void setupClickListeners()
    {
        binding.close.setOnClickListener(view ->
        {
            // Logout runs only for a URL containing the portal marker in the two named builds,
            // with a signed-in account, when checkForWebViewLogout returns true; any other close
            // goes through the activity's back handling.
            if (url.contains("portal.example") && (App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") || App.builtInAppId().equalsIgnoreCase("FANXLIGHT"))
                    && accountManager.isSignedIn()
                    && accountManager.checkForWebViewLogout())
            {
                endpointService.snapSSOLogOut(new SnapSSOAuthenticationCallback()
                {
                    @Override
                    public void onFailure(String s)
                    {
                        // Failure and success both lead to the local wipe, so local sign-out does
                        // not depend on the server call.
                        deleteAndGoToOnboarding();
                    }

                    @Override
                    public void onSuccess(SnapSSOAuthenticationResponse response)
                    {
                        deleteAndGoToOnboarding();
                    }
                });
            }
            else
            {
                getActivity().onBackPressed();
            }
        });

        binding.backwards.setOnClickListener(view ->
        {
            // Back and forward move only when the WebView history allows it; otherwise the tap
            // does nothing.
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

        binding.share.setOnClickListener(view ->
        {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
        });

        binding.toBrowser.setOnClickListener(view ->
        {
            UiUtil.openExternalLink(getActivity(), url);
        });
    }

    private void setupForwardButton()
    {
        Matrix matrix = new Matrix();
        // The forward icon is the left chevron rotated 180 degrees, with filtering on when the
        // bitmap is rebuilt.
        matrix.postRotate(180);
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_chevron_left);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        binding.forwards.setImageBitmap(rotatedBitmap);
        binding.forwards.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.colorBackground)));
    }

    private void deleteAndGoToOnboarding()
    {
        // Data is deleted for each school in the app switcher. If a lookup still finds that school
        // afterwards, the method waits one second once before logging it and moving on.
        for (School school : App.dataService().fetchSchoolsForAppSwitcher())
        {
            swapAppIdUtils.deleteDataForApp(getActivity(), school.getSchoolId());
            if (App.dataService().fetchSchoolById(school.getSchoolId()) != null)
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (Exception e)
                {
                    Logger.logException(e);
                }
            }
            Logger.log("Deleted " + school.getSchoolId());
        }

        App.dataService().deleteSnapSSOUser();

        // commit writes synchronously, so the cleared flag is saved before the activity finishes
        // below.
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext())
                .edit()
                .putBoolean(getResources().getString(R.string.is_mvg_user), false)
                .commit();

        binding.progressBar.setVisibility(View.GONE);

        accountManager.signOut();

        // The current app id goes back to the built-in id before onboarding starts; the host
        // activity is then finished so the user cannot go back to it.
        App.setCurrentAppId(App.builtInAppId());
        Intent intent = new Intent(getActivity(), SnapMobileAppOnboardingActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }
}
