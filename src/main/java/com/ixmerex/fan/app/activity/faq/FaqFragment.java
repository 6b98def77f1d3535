/*
 * Shows the FAQ text in a WebView beneath a styled toolbar. onViewCreated styles the toolbar and
 * renders whatever FAQ the data service already holds. On the first resume it queues a single
 * "FAQ" call on AwsCallManager, and when that call succeeds the page is rendered again from the
 * data service. If there is no FAQ, or both its texts are empty, the WebView is hidden and a
 * no-data message is shown instead.
 */
package com.ixmerex.fan.app.activity.faq;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.databinding.ActivityFaqBinding;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.realm.Faq;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.fullstory.FS;
import com.google.common.base.Strings;

public class FaqFragment extends BaseActivity {
    /**
     * Stays true for the life of this instance, so later resumes never fetch again, even if the
     * first fetch failed.
     */
    private boolean fetched = false;

    private ActivityFaqBinding binding;

    /**
     * Static entry point used by the success callback to render the page again from the newly
     * stored data.
     */
    static void refreshPage(FaqFragment fragment) {
        fragment.setupPage();
    }

    private void setupPage() {
        Faq faq = App.dataService().fetchFaq();
        // Guava's isNullOrEmpty treats null and "" alike, so the no-data view shows only when both
        // texts are missing.
        if (faq == null || (Strings.isNullOrEmpty(faq.getFormattedFaq()) &&
                Strings.isNullOrEmpty(faq.getUnformattedFaq()))) {
            binding.faq.setVisibility(View.GONE);
            binding.noDataMessage.setVisibility(View.VISIBLE);
        } else {
            binding.faq.setVisibility(View.VISIBLE);
            binding.noDataMessage.setVisibility(View.GONE);
            // Formatted text wins whenever it is non-empty; unformatted text is the fallback.
            // Either way it is wrapped in HTML before loading.
            if (!Strings.isNullOrEmpty(faq.getFormattedFaq())) {
                WebView webView = binding.faq;
                String data = StyledWebViewClient.wrapWithHTML(getActivity(), faq.getFormattedFaq());
                FS.trackWebView(webView);
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            } else {
                WebView webView = binding.faq;
                String data = StyledWebViewClient.wrapWithHTML(getActivity(), faq.getUnformattedFaq());
                FS.trackWebView(webView);
                webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }
            // The white background is reapplied on every render, and only when content is shown.
            binding.faq.setBackgroundColor(getResources().getColor(R.color.just_white));
        }
    }

    /**
     * Failure and progress callbacks do nothing, so a failed call leaves the cached content on
     * screen.
     */
    public void fetchFaq () {
        AwsCallManager manager = new AwsCallManager(MainApplication.getAppContext());
        manager.addCall("FAQ");
        manager.doCalls(new AwsCallManager.CallManagerCallback() {
            public void onSuccess() {
                refreshPage(FaqFragment.this);
            }
            public void onFailure(String msg) {}

            public void onUpdate(String method) {}
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, where setupPage dereferences it without a
        // null check.
        binding = ActivityFaqBinding.inflate(inflater);
        bindViewsForViewBinding(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set after the call is queued, not when it succeeds.
        if (!fetched) {
            fetchFaq();
            fetched = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (binding != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.burgundy));
            Drawable backButton = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_black);
            int color = ContextCompat.getColor(getActivity(), R.color.white);
            backButton.setTint(DynamicColorUtil.BestContrastingColor(color));
            binding.toolbar.mytoolbar.setNavigationIcon(backButton);
            binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.margin_xxxxxsmall));
            binding.toolbar.mytoolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
            binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.back_button);
            binding.toolbar.mytoolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            binding.toolbar.mytoolbar.setTitle(R.string.faq_title);
            binding.toolbar.mytoolbar.setTitleTextAppearance(getActivity(), R.style.toolbar_font_normal);
        }
        // setupPage runs here, so cached data appears at once, before the network fetch started in
        // onResume finishes.
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.status_bar));
        setupPage();
    }

    @Override
    public boolean usesViewBinding () {
        return true;
    }
}
