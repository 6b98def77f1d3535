/*
 * Shows an upgrade prompt in one of two modes. onCreate inflates the view and wires the button. If
 * an appVersion extra is present, it shows the current and new versions. If NoLongerSupportedUtils
 * reports no support, it switches to a notice mode with an OK label, different text and hidden
 * images, and sets noLongerSupported. The button then either records acceptance and closes, or
 * opens the store page for this package.
 */
package com.ixmerex.fan.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.ActivityUpgradeBinding;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AppUtils;
import com.ixmerex.fan.app.utils.NoLongerSupportedUtils;

public class UpgradeActivity extends AppCompatActivity {

    /**
     * Intent extra key carrying the newer version string shown to the user.
     */
    private static final String STR_APP_VERSION = "appVersion";

    private ActivityUpgradeBinding binding;
    /**
     * Read by the button listener when tapped; only onCreate sets it, so taps always see the final
     * mode.
     */
    private boolean noLongerSupported = false;

    /**
     * Back only finishes this screen; it records nothing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpgradeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Wiring the listener before the mode is known works because the listener checks
        // noLongerSupported at click time.
        setupOnClickListeners();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(STR_APP_VERSION)) {
                String newVersion = getIntent().getExtras().getString(STR_APP_VERSION);
                // Formats upgradeText with the running App.version() and the extra's value, for
                // example current 1.4 and new 2.0.
                String upgradeText = String.format(getString(R.string.upgradeText), App.version(), newVersion);
                if (!newVersion.isEmpty()) {
                    binding.versionsInfo.setText(upgradeText);
                } else {
                    binding.versionsInfo.setVisibility(View.GONE);
                }
            }

            // change the view a bit if this is for no longer supported notice
            if (NoLongerSupportedUtils.isNoLongerSupported(this)) {
                // Runs after the version text is set, so in this mode versionsInfo is overwritten
                // with the unsupported-OS message.
                noLongerSupported = true;
                ((TextView) findViewById(R.id.upgradeNow)).setText(getString(android.R.string.ok));
                ((TextView) findViewById(R.id.upgradeText)).setText(R.string.no_longer_supported_upgrade_text);
                findViewById(R.id.upgradeBg).setVisibility(View.GONE);
                findViewById(R.id.splash_logo).setVisibility(View.GONE);
                // Fills android_version_not_supported with the app name and the device's Android
                // release string.
                String bottomTxtStr = String.format(getString(R.string.android_version_not_supported), AppUtils.getAppName(this), Build.VERSION.RELEASE);
                binding.versionsInfo.setText(bottomTxtStr);
            }
        }

        binding.appName.setText(AppUtils.getAppName(this));
    }

    private void setupOnClickListeners() {
        binding.upgradeNow.setOnClickListener(v -> {
            if (noLongerSupported) {
                continueToApp();
            } else {
                upgradeApp();
            }
        });
    }

    /**
     * Records that the user accepted the notice, then closes through onBackPressed, which
     * finishes.
     */
    private void continueToApp() {
        NoLongerSupportedUtils.setNotSupportedAccepted(this, true);
        onBackPressed();
    }

    /**
     * Builds the store link by appending this package name to googlePlayAppMarketURI. If no app
     * can open it, it retries with googlePlayURI.
     */
    private void upgradeApp() {
        String packageName = getPackageName();

        Uri uri = Uri.parse(getString(R.string.googlePlayAppMarketURI) + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent = UiUtil.addPlayStoreIntentFlags(intent);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            uri = Uri.parse(getString(R.string.googlePlayURI) + packageName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent = UiUtil.addPlayStoreIntentFlags(intent);
            startActivity(intent);
        }
    }
}
