package com.ixmerex.fan.app.activity;

import messaging.Callbacks;
import messaging.MessagingSdk;
import messaging.PermissionResult;

import logging.Logger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.ActivitySettingsBinding;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.service.RemoteLogger;

import java.util.function.Consumer;

/**
 * Activity for managing settings.
 */
public class SettingsFragment extends DrawerActivity {

    private static final String TOGGLE = "toggle";
    private ActivitySettingsBinding binding;
    private FullStoryAnalyticsHelper fsHelper;
    private boolean hasUserHadLocationRequest = false;
    private CompoundButton.OnCheckedChangeListener toggleSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // A switch with no tag becomes the text "null" here. It matches no key, but the
            // commit, the geofence update, the tag refresh and the remote log still run.
            String tag = String.valueOf(buttonView.getTag());
            String liveGameAnalyticsKey = getString(R.string.liveGameAnalytics_key);
            String notificationSettingsKey = getString(R.string.notificationSettings_key);
            String locationSettingsKey = getString(R.string.locationSettings_key);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            if(tag.equals(liveGameAnalyticsKey) || tag.equals(notificationSettingsKey)) {

                // Game day stats and notifications share the same toggle.
                editor
                        .putBoolean(liveGameAnalyticsKey, isChecked)
                        .putBoolean(notificationSettingsKey, isChecked);

                if (isChecked) {
                    DiagnosticLogger.log("Notifications enabled");
                    // Request notification permission; register tags once it is granted.
                    MessagingSdk.permissions().requestPermission(true, Callbacks.wrap((Consumer<PermissionResult>) result -> {
                        if (result.isGranted()) {
                            App.mobileService().registerTags(UiUtil.getNotificationTags(getActivity()));
                        }
                    }));
                    // Opt-in runs right away, without waiting for the permission result above.
                    // Only tag registration waits for the grant.
                    MessagingSdk.push().getPushSubscription().optIn();
                } else {
                    DiagnosticLogger.log("Notifications disabled");
                    MessagingSdk.push().getPushSubscription().optOut();
                }


            } else if(locationSettingsKey.equals(tag)) {
                editor.putBoolean(locationSettingsKey, isChecked);
                if (isChecked) {
                    DiagnosticLogger.log("Location services enabled");
                    activateGeoFence();
                } else {
                    DiagnosticLogger.log("Location services disabled");
                }
            }
            // The write happens synchronously, before the location value is read back below.
            editor.commit();

            // Start or stop geofencing to match the saved location preference.
            boolean startGeoFenceWhenSuccess = sharedPreferences.getBoolean(locationSettingsKey, true);
            if(startGeoFenceWhenSuccess) {
                if(getMainApplication() != null) {
                    getMainApplication().startGeofencing();
                }
            } else {
                if(getMainApplication() != null) {
                    getMainApplication().stopGeofencing();
                }
            }

            // Also refresh tags each time something is toggled - to resend them up to the server.
            App.mobileService().registerTags(UiUtil.getNotificationTags(getActivity()));

            // Log the toggle to remote log
            RemoteLogger.logSettingEvent(tag, isChecked);
        }
    };

    /**
     * Shows the rationale if location permission was requested and denied, and updates the
     * location switch accordingly.
     */
    private void checkLocationPerms() {
        // When the rationale applies, the location switch is forced off and the rationale is
        // shown. Otherwise the switch is forced on and the rationale is hidden.
        if (isShowRequestPermRationale()) {
            checkLocationPerms(false);
        } else {
            checkLocationPerms(true);
        }
    }

    /**
     * This handles when the location services are enabled or not
     * @param isLocationServicesEnabled whether location services are enabled
     */
    private void checkLocationPerms(boolean isLocationServicesEnabled) {
        if (isLocationServicesEnabled) {
            binding.locationRationaleWrapper.setVisibility(View.GONE);
        } else {
            binding.locationRationaleWrapper.setVisibility(View.VISIBLE);
        }

        // Setting the switch also saves the preference through its listener
        binding.locationSwitch.setChecked(isLocationServicesEnabled);
    }

    /**
     * Prompts for location permission if needed. If it is already granted, turns geofencing on.
     */
    private void activateGeoFence() {
        if (!UiUtil.isPermissionEnabled(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Request code 0 is the one that onRequestPermissionsResult and onActivityResult both
            // treat as the location request. The fragment asks, so the result comes back to it.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        } else {
            getMainApplication().turnGeofenceOn();
        }
    }

    /**
     * This is so we can access the private method from the toggle listener below.
     */
    static void applyDebugMode(SettingsFragment settingsFragment, boolean isOn) {
        settingsFragment.saveDebugMode(isOn);
    }

    private boolean hasLiveStats() {
        // Builds without game day hide the whole section, so the live game switch never gets a
        // listener.
        return getResources().getBoolean(R.bool.hasGameday);
    }

    /**
     * Will check to see if a user has actually requested location perms and was denied so that
     * we know whether or not to show a prompt in {@link #checkLocationPerms()}
     */
    private boolean isShowRequestPermRationale() {
        // True only when location was requested before, is still not granted, and the system will
        // no longer show its own rationale. That is the case where this screen's rationale has to
        // explain the setting.
        return hasUserHadLocationRequest && !UiUtil.isPermissionEnabled(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void saveDebugMode(boolean isOn) {
        // Debug mode lives in its own preferences file under TOGGLE, not in the default
        // preferences the other switches use.
        getActivity().getSharedPreferences(getString(R.string.debugSharedPref), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(TOGGLE, isOn)
                .commit();
    }

    /**
     * Make debug button visible if debug mode is on.
     */
    private void setupDebugButton() {
        // The switch is shown only while debug mode is on. Its initial value comes from TOGGLE,
        // defaulting to off.
        if (ModelUtil.debugModeOn(getActivity())) {
            binding.debugSwitchContainer.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getString(R.string.debugSharedPref), Context.MODE_PRIVATE);
            // The value is restored before the listener is attached, so restoring it does not
            // trigger a save.
            binding.debugSwitch.setChecked(sharedPreferences.getBoolean(TOGGLE, false));
            binding.debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    applyDebugMode(SettingsFragment.this, isChecked);
                }
            });
        } else {
            binding.debugSwitchContainer.setVisibility(View.GONE);
        }
    }

    private void setupLocationPrefs() {
        // The same key is written by updateSharedPrefs after the first permission result. It
        // defaults to false until then.
        hasUserHadLocationRequest = UiUtil.getBooleanSharedPrefResult(getActivity(), "hashadlocationrequested",false);
    }

    /**
     * Setup any onClicks for views that need it
     */
    private void setupOnClickListeners() {
        binding.snapLogo.setOnClickListener(v -> UiUtil.openExternalLink(getActivity(), getString(R.string.footer_url)));

        binding.locationRationalBtn.setOnClickListener(v -> {
            RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.location_settings_button_tap);
            // The system's settings for this app, where a denied permission can be allowed.
            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null)));
        });
    }

    /**
     * Ensure that the user's last saved preferences are set accordingly.
     */
    private void setupPreferences() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        if (hasLiveStats()) {
            String liveGameAnalyticsKey = getString(R.string.liveGameAnalytics_key);
            // A missing value defaults to on. The switch is set before the listener is attached,
            // so restoring saved state does not re-save it or change geofencing.
            binding.liveGameSwitch.setChecked(sharedPreferences.getBoolean(liveGameAnalyticsKey, true));
            binding.liveGameSwitch.setTag(liveGameAnalyticsKey);

            // The listener is attached only after the initial state is restored above.
            if (!binding.liveGameSwitch.hasOnClickListeners()) {
                binding.liveGameSwitch.setOnCheckedChangeListener(toggleSettingsListener);
            }
        } else {
            binding.gamedaySettingsContainer.setVisibility(View.GONE);
        }

        String locationSettingsKey = getString(R.string.locationSettings_key);
        // A missing value defaults to on, the same default the toggle listener uses when it reads
        // the key back.
        binding.locationSwitch.setChecked(sharedPreferences.getBoolean(locationSettingsKey, true));
        binding.locationSwitch.setTag(locationSettingsKey);

        if (!binding.locationSwitch.hasOnClickListeners()) {
            binding.locationSwitch.setOnCheckedChangeListener(toggleSettingsListener);
        }

        // Must run after the switches are set up, because it reloads the flag that decides whether
        // the rationale is shown.
        setupLocationPrefs();
    }

    private void updateSharedPrefs(String key, boolean isUpdatedState) {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(key, isUpdatedState).apply();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean isSetArenaTitle() {
        return false;
    }

    @Override
    protected int title() {
        return R.string.title_settings;
    }

    @Override
    public boolean usesViewBinding() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0 matches the location permission request code used in activateGeoFence.
        if (requestCode == 0) {
            if (!hasUserHadLocationRequest) {
                setupLocationPrefs();
            }
            // Always re-check, the permission may have been switched from allow to deny
            checkLocationPerms();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the {@link ActivitySettingsBinding} binding class and binds its views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = ActivitySettingsBinding.inflate(inflater);
        bindViewsForViewBinding(binding.getRoot());

        setupOnClickListeners();

        fsHelper = new FullStoryAnalyticsHelper();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // fsHelper is created in onCreateView, so it must already exist when onPause and onResume
        // run.
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The animation is loaded for every result but is only used when the rationale is
        // revealed.
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rationale_dropdown);
        switch (requestCode) {
            case 0:
                // On a grant, the app checks whether the device is already inside any existing
                // geofence.
                if (UiUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if(getMainApplication() != null) {
                        getMainApplication().checkInsideOfExistingGeofences();
                    }
                } else {
                    if (isShowRequestPermRationale()) {
                        binding.locationRationaleWrapper.setVisibility(View.VISIBLE);
                        binding.locationRationaleWrapper.startAnimation(animation);
                    } else {
                        binding.locationRationaleWrapper.setVisibility(View.GONE);
                    }
                    // Unchecking the switch triggers the toggle listener, so the location
                    // preference is saved as false and geofencing is stopped.
                    binding.locationSwitch.setChecked(false);
                }
                break;
            default:
                // Other request codes are only logged. The location request flag below is still
                // set.
                Logger.e(new Exception(), "Permission result for request = %d is not handled.", requestCode);
                break;
        }
        // so we don't end up rehiding prompt if they actually denied perms and then revisit app
        if (!hasUserHadLocationRequest) {
            updateSharedPrefs("hashadlocationrequested", true);
            hasUserHadLocationRequest = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteLogger.Page page = RemoteLogger.Page.settings_page;
        RemoteLogger.logPageView(page);
        RemoteLogger.logGeneralPageView();
        fsHelper.startFullStoryPageView(page);
        FanxToolbar mytoolbar = binding.toolbar.mytoolbar;
        if(mytoolbar != null) {
            mytoolbar.setMediaPlayerButtonState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDebugButton();
        setupPreferences();
        binding.footer.setVisibility(View.VISIBLE);
        // Gives text such as "v 1.2 (34)", with the version name first and the version code in
        // parentheses.
        String appVersion = "v " + App.version() + " (" + App.versionCode() + ")";
        binding.version.setText(appVersion);

        FanxToolbar mytoolbar = binding.toolbar.mytoolbar;
        if(mytoolbar != null) {
            mytoolbar.init();
        }
    }
}
