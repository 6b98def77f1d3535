/*
 * Shows a tickets screen with one button per configured ticketing source. onCreateView inflates
 * the binding and creates the analytics helper. onViewCreated sets up the toolbar and status bar,
 * then reads the cached school and ticketing data. For each provider feature enabled for that
 * school, it either hides the provider's container or fills it with buttons built by the
 * create*Button helpers. onResume and onPause start and stop location updates, geofencing and
 * page-view tracking as a pair.
 */
package com.ixmerex.fan.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.ActivityTicketsAndPassesBinding;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.model.realm.FlashSeatsConfiguration;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.TicketmasterPresenceConfiguration;
import com.ixmerex.fan.model.ticketing.HomeTownTicketing;
import com.ixmerex.fan.model.ticketing.Paciolan;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.thirdpartysdks.AXSHelper;
import com.ixmerex.fan.thirdpartysdks.PaciolanHelper;
import com.ixmerex.fan.thirdpartysdks.TicketmasterHelper;
import com.google.common.base.Strings;

import io.realm.RealmList;

import java.util.List;

public class TicketsAndPassesFragment extends Fragment {

    /**
     * Argument key whose string, when present, replaces the default toolbar title.
     */
    public static final String TITLE = "title";

    /**
     * Assigned in onCreateView; every later callback reads it, so each depends on onCreateView
     * having run first.
     */
    private ActivityTicketsAndPassesBinding binding;

    /**
     * Created with the view; onResume starts a page view on it and onPause ends that page view.
     */
    private FullStoryAnalyticsHelper fsHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityTicketsAndPassesBinding.inflate(inflater);
        fsHelper = new FullStoryAnalyticsHelper();

        return binding.getRoot();
    }

    /**
     * Undoes what onResume started: location updates, geofencing and the analytics page view.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MainApplication) getActivity().getApplication()).stopLocationUpdates();
        ((MainApplication) getActivity().getApplication()).stopGeofencing();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainApplication) getActivity().getApplication()).startLocationUpdates();
        ((MainApplication) getActivity().getApplication()).startGeofencing();

        if (binding.toolbar != null) {
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        }

        // The same Page value goes both to the remote logger and to the analytics helper, so the
        // two records match.
        RemoteLogger.Page page = RemoteLogger.Page.tickets_page;
        RemoteLogger.logPageView(page);
        fsHelper.startFullStoryPageView(page);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Makes the fragment's own toolbar the activity's action bar and styles it with the dark
        // bar colour, back icon and left margin.
        if (binding.toolbar.mytoolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.fnox_newdark_bar, null));
            binding.toolbar.mytoolbar.setNavigationIcon(R.drawable.expand_back);
            binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.toolbar_margin_left));
            binding.toolbar.mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the back arrow to the host activity's back handling, which decides
                    // whether to pop this fragment or finish.
                    getActivity().onBackPressed();
                }
            });
            binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.back);
            binding.toolbar.mytoolbar.init();
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();

            // With arguments {title: "Season Tickets"} the toolbar shows "Season Tickets"; with no
            // bundle, or no such key, it shows the tickets_and_passes string.
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey(TITLE)) {
                binding.toolbar.mytoolbar.setTitle(bundle.getString(TITLE));
            } else {
                binding.toolbar.mytoolbar.setTitle(getString(R.string.tickets_and_passes));
            }
        }

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.fnox_gray_background));

        // The school decides which provider sections are enabled, and the ticketing data holds
        // their configurations; both are read once per view creation.
        School cachedSchool = App.dataService().fetchSchool();

        Ticketing ticketing = App.dataService().fetchTicketing();
        // Handled only when the feature is enabled and ticketing data exists; otherwise the
        // container keeps its layout visibility. Two configurations add two buttons in list order,
        // while a null or empty list hides the container.
        if (EnabledFeaturesUtil.isTicketmasterEnabled(cachedSchool) && ticketing != null) {
            List<TicketmasterPresenceConfiguration> ticketmasterPresenceConfigurations = ticketing.getTicketmasterPresenceConfigurations();
            if (ticketmasterPresenceConfigurations == null || ticketmasterPresenceConfigurations.size() == 0) {
                binding.ticketmasterContainer.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < ticketmasterPresenceConfigurations.size(); i++) {
                    View button = createTicketMasterButton(ticketmasterPresenceConfigurations.get(i));
                    binding.ticketmasterContainer.addView(button);
                }
            }
        }

        // Same pattern as above, iterating the RealmList of configurations.
        if (EnabledFeaturesUtil.isFlashSeatsEnabled(cachedSchool) && ticketing != null) {
            RealmList<FlashSeatsConfiguration> flashSeatsConfigurations = ticketing.getFlashSeatsConfiguration();
            if (flashSeatsConfigurations == null || flashSeatsConfigurations.size() == 0) {
                binding.flashSeatsContainer.setVisibility(View.GONE);
            } else {
                for (FlashSeatsConfiguration flashSeatsConfiguration : flashSeatsConfigurations) {
                    View button = createFlashSeatsButton(flashSeatsConfiguration);
                    binding.flashSeatsContainer.addView(button);
                }
            }
        }

        // Unlike the two list-based sections, a missing ticketing object here hides the container
        // instead of leaving it as laid out.
        if (EnabledFeaturesUtil.isHomeTownTicketingEnabled(cachedSchool)) {
            if (ticketing == null || ticketing.getHomeTownTicketing() == null) {
                binding.homeTownTicketingContainer.setVisibility(View.GONE);
            } else {
                View button = createHomeTownTicketingButton(ticketing.getHomeTownTicketing());
                binding.homeTownTicketingContainer.addView(button);
            }
        }

        // Same hide-or-add rule as the section above, using the Paciolan configuration.
        if (EnabledFeaturesUtil.isPaciolanEnabled(cachedSchool)) {
            if (ticketing == null || ticketing.getPaciolan() == null) {
                binding.paciolanTicketingContainer.setVisibility(View.GONE);
            } else {
                View button = createPaciolanButton(ticketing.getPaciolan());
                binding.paciolanTicketingContainer.addView(button);
            }
        }
    }

    /**
     * Every button helper inflates the shared merchandise_store layout with no parent, so it gets
     * no layout params until the container adds it. A null or empty title falls back to the
     * ticketmaster string.
     */
    private View createTicketMasterButton(TicketmasterPresenceConfiguration ticketmasterConfig) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.merchandise_store, null);

        TextView textView = view.findViewById(R.id.large_merch_title);
        String title = ticketmasterConfig.getTitle();
        if (Strings.isNullOrEmpty(title)) {
            title = getString(R.string.ticketmaster);
        }
        textView.setText(title);

        // Set onClickListener to open Ticketmaster SDK:
        view.setOnClickListener(v -> TicketmasterHelper.LaunchTicketmaster(getActivity(), ticketmasterConfig));

        return view;
    }

    /**
     * The title is shown as given, with no fallback string, and a tap hands the activity and this
     * configuration to the launcher helper.
     */
    private View createFlashSeatsButton(FlashSeatsConfiguration flashSeatsConfiguration) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.merchandise_store, null);
        TextView textView = view.findViewById(R.id.large_merch_title);
        String title = flashSeatsConfiguration.getTitle();
        textView.setText(title);
        view.setOnClickListener(v -> AXSHelper.LaunchActivity(getActivity(), flashSeatsConfiguration));
        return view;
    }

    /**
     * The default label is used only on screen; the click handler reads getLabel() again, so the
     * webview gets the configured label, even if it is null or empty.
     */
    private View createHomeTownTicketingButton(HomeTownTicketing homeTownTicketing) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.merchandise_store, null);
        TextView textView = view.findViewById(R.id.large_merch_title);
        String label = homeTownTicketing.getLabel();

        if (Strings.isNullOrEmpty(label)) {
            // default label when none is configured
            label = getString(R.string.tickets_default_label);
        }

        textView.setText(label);

        // on click, just open the url
        view.setOnClickListener(v -> {
            // The URL is read at click time, not when the button is built.
            String eventsUrl = homeTownTicketing.getAllTicketsUrl();
            UiUtil.openInternalWebview(getActivity(), eventsUrl, true, homeTownTicketing.getLabel());
        });

        return view;
    }

    /**
     * The label is shown unchanged; a tap hands the activity and this configuration to
     * PaciolanHelper.
     */
    private View createPaciolanButton(Paciolan paciolan) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.merchandise_store, null);
        TextView textView = view.findViewById(R.id.large_merch_title);
        textView.setText(paciolan.getLabel());
        view.setOnClickListener(v -> PaciolanHelper.OpenPaciolan(getActivity(), paciolan));
        return view;
    }
}
