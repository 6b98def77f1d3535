/*
 * Shows the rewards rules text in a WebView, along with status rows for notifications and the
 * location preference, each with a link to the matching settings screen. onCreateView nests this
 * screen's binding inside the base fragment's container. onViewCreated then fetches the rewards
 * configuration once and runs the setup methods. The image and body setup methods read that
 * configuration, so it must be fetched before they run. The page-view timing helper is created in
 * onViewCreated and is started and stopped in onResume and onPause, which run after it exists.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.SettingsFragment;
import com.ixmerex.fan.app.activity.rewards.RewardsRulesAndRegulationsOnboardingActivity;
import com.ixmerex.fan.app.databinding.ActivityRewardsRulesAndRegulationsBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;

public class RewardsRulesAndRegulationsFragment extends RewardsBaseFragment {


  /**
   * Created in onViewCreated, so onResume and onPause can only use it after the view exists.
   */
  private FullStoryAnalyticsHelper fsHelper;
  /**
   * May be null when no rewards configuration is stored; every reader of this field checks for
   * null and falls back.
   */
  private RewardsConfiguration config;

  private ActivityRewardsRulesAndRegulationsBinding binding;

  public RewardsRulesAndRegulationsFragment() {
    setUseRichText(true);
  }

  /**
   * Opens the in-app settings screen; the cast means the host activity must be a
   * NavigationActivity, or a ClassCastException is thrown.
   */
  private void gotoAppSettings() {
    NavigationActivity active = (NavigationActivity) getActivity();
    active.navigateToNewScreen(new SettingsFragment(), null);
  }

  /**
   * Opens the system app-details page for this package, built from a "package:" URI, where the
   * user can turn notifications on.
   */
  private void gotoSystemSettings() {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package",
        getActivity().getPackageName(), null);
    intent.setData(uri);
    startActivity(intent);
  }

  /**
   * Creates a new instance of this fragment.
   */
  public static RewardsRulesAndRegulationsFragment newInstance() {
    return (new RewardsRulesAndRegulationsFragment());
  }

  /**
   * Picks the body by precedence: formatted rules text, then unformatted rules text, then the
   * bundled default string. For example, a config with formatted text null and unformatted
   * "Rules..." shows "Rules...", and a null config shows the default.
   */
  private void setupBodyText() {
    // we need to just display the text..
    String html = null;
    if (config != null) {
      if (config.getFormattedRulesText() != null) {
        html = config.getFormattedRulesText();
      } else {
        html = config.getUnformattedRulesText();
      }
    }
    if (html == null) {
      html = getString(R.string.rewards_rules_regulations_default_content);
    }
    final WebView webView = textArea;
    // The raw text is wrapped into a full HTML document before loading, and the null base URL
    // means it loads without a base URL.
    final String insert = StyledWebViewClient.wrapWithHTML(getContext(), html);
    FS.trackWebView(webView);
    webView.loadDataWithBaseURL(null, insert, "text/html; charset=UTF-8", "UTF-8", null);
    webView.setBackgroundColor(getResources().getColor(R.color.md_grey_900));
    FS.setWebViewClient(webView, new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        RemoteLogger.logRewardsRulesLinkTap(url);
        UiUtil.openInternalWebview(getContext(), url);
        return true;
      }
    });
  }

  private void setupBottomButtons() {
    // Only the positive button stays in use; the bottom link and the negative button are both
    // hidden.
    bottomLinkText.setVisibility(View.GONE);  // we only have one button for now.
    positiveButton.setText(R.string.button_dismiss);
    // Picks whichever text colour contrasts best with the pizza_grey colour, so the label stays
    // readable.
    positiveButton.setTextColor(DynamicColorUtil.BestContrastingColor(
        ContextCompat.getColor(positiveButton.getContext(), R.color.pizza_grey)));
    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_rules_dismiss_tap);

        // dismiss
        if (getActivity() instanceof RewardsRulesAndRegulationsOnboardingActivity) {
          getActivity().finish();
        } else {
          ((NavigationActivity) getActivity()).removeMe(RewardsRulesAndRegulationsFragment.this);
        }
      }

    });
    negativeButton.setVisibility(View.GONE);
  }

  /**
   * Has three states: preference true shows "enabled" with no action; preference false shows
   * "disabled" with a link to app settings; and no saved preference hides the status label and
   * makes the action a prompt to set it.
   */
  private void setupLocationSettings() {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
    // The action is reset to unclickable with no listener first, so the enabled branch leaves
    // nothing tappable.
    binding.locationAction2.setClickable(false);
    binding.locationAction2.setOnClickListener(null);

    String val = getString(R.string.setting_key_location);
    if (settings.contains(val)) {
      // The default value of true is never used, because contains() has already confirmed that the
      // key exists.
      if (settings.getBoolean(val, true)) {
        binding.locationAction1.setText(R.string.rewards_rules_settings_location_enabled);
        binding.locationAction2.setVisibility(View.GONE);
        // don't set clickable.
      } else {
        binding.locationAction1.setText(R.string.rewards_rules_settings_location_disabled);
        binding.locationAction2.setText(R.string.rewards_rules_settings_location_settings);
        binding.locationAction2.setClickable(true);
        binding.locationAction2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_rules_location_settings_tap);
            gotoAppSettings();
          }
        });
      }
    } else {
      // no location preference has been saved yet
      binding.locationAction1.setVisibility(View.GONE);
      binding.locationAction2.setText(R.string.rewards_rules_settings_location_not_set);
      binding.locationAction2.setClickable(true);
      binding.locationAction2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          gotoAppSettings();
        }
      });
    }
  }

  /**
   * Reads the system-level notification permission instead of an app preference, so the "disabled"
   * link goes to the system app-details page and not the in-app settings.
   */
  private void setupNotifications() {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getActivity());
    boolean enabled = notificationManager.areNotificationsEnabled();

    binding.notificationAction2.setClickable(false);
    binding.notificationAction2.setOnClickListener(null);
    if (enabled) {
      binding.notificationAction1.setText(R.string.rewards_rules_settings_notifications_enabled);
      binding.notificationAction2.setVisibility(View.GONE);
    } else {
      binding.notificationAction1.setText(R.string.rewards_rules_settings_notifications_disabled);
      binding.notificationAction2.setText(R.string.rewards_rules_settings_notifications_settings);
      binding.notificationAction2.setClickable(true);
      binding.notificationAction2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_rules_notifications_settings_tap);
          gotoSystemSettings();
        }
      });
    }
  }

  /**
   * The base class's shared top image is always hidden. This screen's own image in the binding is
   * loaded only when the config has a rules image, with the placeholder shown until it loads, and
   * is hidden otherwise.
   */
  private void setupTopImage() {
    // no top image right now.
    topImage.setVisibility(View.GONE);
    topImageParent.setVisibility(View.GONE);
    if (config != null && config.getRulesImage() != null) {
      ImageUriLoaderFactory.configure().source(config.getRulesImage()).placeholder(R.drawable.deal_image_placeholder).load(binding.topImageRules);
    } else {
      binding.topImageParentRules.setVisibility(View.GONE);
    }
  }

  /**
   * The base layout must contain a FrameLayout with id container, because this screen's binding is
   * inflated without a parent and then added into it.
   */
  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    bottomArea = (FrameLayout) view.findViewById(R.id.container);
    binding = ActivityRewardsRulesAndRegulationsBinding.inflate(inflater);
    bottomArea.addView(binding.getRoot());
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    fsHelper.endFullStoryPageView();
  }

  @Override
  public void onResume() {
    super.onResume();
    fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_rules_page);
  }

  @Override
  public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    fsHelper = new FullStoryAnalyticsHelper();
    config = App.dataService().fetchRewardsConfiguration();
    setupTopImage();
    setupBodyText();
    setupBottomButtons();
    setupNotifications();
    setupLocationSettings();
    setBottomPaddingVisibility(false);
    RemoteLogger.logPageView(RemoteLogger.Page.rewards_rules_page);

  }
}
