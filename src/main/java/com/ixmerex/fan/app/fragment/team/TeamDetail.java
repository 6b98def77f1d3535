/*
 * Builds a team's detail screen inside a parent TeamHostFragment, and reads the Team from that
 * parent when the view is created. onCreateView fills the header, then queues season-stat and
 * category-leader child fragments in one child transaction that it commits once. After that it
 * sets up the description web view, tickets, general links, news, the Raise button and the click
 * listeners, in that order. The tickets URL is a field shared by setupTeamTickets,
 * handleTicketMasterUrl and the tickets click listener, and the button's visibility follows it.
 * onResume recomputes the following indicator each time the fragment comes back.
 */
package com.ixmerex.fan.app.fragment.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.DrawerActivity;
import com.ixmerex.fan.app.activity.MainActivity;
import com.ixmerex.fan.app.activity.SegmentsHostFragment;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.databinding.TeamDetailBinding;
import com.ixmerex.fan.app.fragment.CategoryLeaderFragment;
import com.ixmerex.fan.app.fragment.StatisticFragment;
import com.ixmerex.fan.app.model.Segment;
import com.ixmerex.fan.app.model.SegmentItem;
import com.ixmerex.fan.app.model.SegmentManager;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AccessibilityUtils;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.team.TeamActivityUtils;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.CategoryLeaderStatConfig;
import com.ixmerex.fan.model.realm.GeneralUrl;
import com.ixmerex.fan.model.realm.MenuItem;
import com.ixmerex.fan.model.realm.SportStatConfig;
import com.ixmerex.fan.model.realm.StatType;
import com.ixmerex.fan.model.realm.StatisticLeader;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetail extends Fragment {

    /**
     * Holds the views. onCreateView replaces it each time it runs, so the other methods must only
     * run after it.
     */
    private TeamDetailBinding binding;

    /**
     * Despite its name this holds the parent fragment, not an activity. It is cast in
     * onCreateView, so the fragment only works when nested in a TeamHostFragment.
     */
    private TeamHostFragment parentActivity;
    private Team team;
    /**
     * May be null when the team's sport string has no matching enum value; addSeasonStats then
     * takes the football path.
     */
    private SportEnum sport;
    /**
     * Rewritten on every resume by setupTeamPreferences and used only to show or hide the
     * following container.
     */
    private boolean following;
    /**
     * The tickets click listener reads this field at click time, so the latest value from
     * setupTeamTickets or handleTicketMasterUrl is the one that opens.
     */
    private String ticketsUrl;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // Inflated without the container, so the layout root is not attached here; the fragment
        // manager attaches the returned root.
        binding = TeamDetailBinding.inflate(inflater);

        MainApplication.component().inject(this);
        // Would throw ClassCastException if the parent is another fragment type, and would fail at
        // getTeam if there is no parent.
        parentActivity = (TeamHostFragment) getParentFragment();
        team = parentActivity.getTeam();
        sport = SportEnum.getSport(team.getSport());

        TeamActivityUtils.setupTitleInfo(team, binding.titleImageContainer.titleImage, null, null);
        TeamActivityUtils.setupWinLossRecord(getActivity(), team, binding.titleImageContainer.titleWinLossRecord);

        SportStatConfig statConfig = App.dataService().fetchSportSeasonStatConfig(team.getSport());
        CategoryLeaderStatConfig leaderConfig = App.dataService().fetchCategoryLeaderStatConfig(team.getSport());

        // Both stat sections are added to this one transaction and become visible together on the
        // single commit below.
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();

        addSeasonStats(ft, statConfig);
        addCategoryLeaders(ft, leaderConfig);

        ft.commit();

        setupDetails();
        setupTeamTickets();
        setupGeneralLinks();
        setupNews();

        setupJoinRaise();
        setupOnClicks();

        return binding.getRoot();
    }


    private void addCategoryLeaders(FragmentTransaction ft, CategoryLeaderStatConfig leaderConfig) {

        // With no leaders or no leader config, the label is hidden and the category_leaders
        // container stays empty.
        if (team.getLeaders() == null || team.getLeaders().isEmpty() || team.getLeaders().size() == 0 || leaderConfig == null) {
            binding.categoryLeadersLabel.setVisibility(View.GONE);
            return;
        }

        // Counts leaders that add no fragment, either because their category is not configured or
        // because their player is not found. For example, with 3 leaders where one category is
        // unknown and one player is missing, the count is 2 and the label stays visible for the
        // one fragment added.
        int noStatsConfigured = 0;
        for (StatisticLeader leader : team.getLeaders()) {
            // The config maps a raw category to its display label. A missing or empty label skips
            // the leader.
            String displayCategory = leaderConfig.getStatsConfigMap().get(leader.getCategory());
            if (!TextUtils.isEmpty(displayCategory)) {
                // A leader is only shown when the player record can be fetched locally.
                if (App.dataService().fetchPlayer(leader.getId()) != null) {
                    CategoryLeaderFragment fragment = CategoryLeaderFragment.newInstance(leader.getId(), displayCategory, leader.getValue());
                    fragment.setContext(getActivity());
                    ft.add(R.id.category_leaders, fragment);
                } else {
                    noStatsConfigured++;
                }
            } else {
                noStatsConfigured++;
            }
        }
        // Hides the label only when every leader was skipped.
        if (noStatsConfigured == team.getLeaders().size()) {
            binding.categoryLeadersLabel.setVisibility(View.GONE);
        }
    }



    private void addSeasonStats(FragmentTransaction ft, SportStatConfig statConfig) {
        // Without a stat config, hide the section rather than showing 0
        if (statConfig == null) {
            binding.statsLabel.setVisibility(View.GONE);
            return;
        }

        // Each guard below hides the stats label and adds no stat fragments.
        Map<StatType, Map<String, String>> statsMap = team.getSeasonStatsMap();
        if (statsMap == null) {
            binding.statsLabel.setVisibility(View.GONE);
            return;
        }

        Map<String, String> teamStats = statsMap.get(StatType.TEAM);
        if (teamStats == null) {
            binding.statsLabel.setVisibility(View.GONE);
            return;
        }

        if (sport == null || sport.isFootball()) {
            addSeasonStatsForFootball(teamStats, statConfig, ft);
        } else {
            addSeasonStatsForOtherSports(teamStats, statConfig, ft);
        }

    }

    /**
     * Football shows three configured keys as per-game averages under fixed labels. Every other
     * configured key is shown raw under its configured label.
     */
    private void addSeasonStatsForFootball(Map<String, String> teamStats, SportStatConfig statConfig, FragmentTransaction ft) {
        // The "stats" entry is parsed as a JSON object and used as a fallback when a key is
        // missing from the flat map. It is null when unavailable, and then the fallback is
        // skipped.
        JSONObject statsWrapper = ModelUtil.getJson(null, teamStats.get("stats"));
        // The divisor starts at 1, and a reported 0 games is also turned into 1 so the per-game
        // division never divides by zero.
        int numberOfGamesPlayed = 1;

        if (teamStats.containsKey("gamesPlayed")) {
            numberOfGamesPlayed = Integer.parseInt(teamStats.get("gamesPlayed"));
            if (numberOfGamesPlayed == 0) {
                numberOfGamesPlayed = 1;
            }
        }

        // These labels replace the configured labels for the three per-game keys.
        Map<String, String> statsPerGameNames = new HashMap<>();
        statsPerGameNames.put("rushingYards", "R YDS/G");
        statsPerGameNames.put("passingYards", "P YDS/G");
        statsPerGameNames.put("timeOfPossession", "TOP");

        // Walks the configured stats in the map's iteration order, adding one statistic cell per
        // entry to team_stats.
        for (Map.Entry<String, String> stat : statConfig.getStatsConfigMap().entrySet()) {
            if (statsPerGameNames.containsKey(stat.getKey())) {
                String rawValue = teamStats.get(stat.getKey());
                String displayValue = statsPerGameNames.get(stat.getKey());

                // A missing key in the JSON throws JSONException, which is printed and leaves
                // rawValue empty, so the cell falls through to "0".
                if (TextUtils.isEmpty(rawValue) && statsWrapper != null) {
                    try {
                        rawValue = statsWrapper.getString(stat.getKey());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(rawValue)) {
                    try {
                        // Math.ceil on tenths rounds up to one decimal place. For example, 100
                        // yards over 3 games is 33.33…, which gives ceil(333.3) = 334, shown as
                        // "33.4".
                        Double value = Double.valueOf(rawValue) / numberOfGamesPlayed;
                        ft.add(R.id.team_stats, StatisticFragment.newInstance(displayValue, String.format(Locale.US, "%.1f", Math.ceil(value * 10) / 10)));
                    } catch (NumberFormatException ex) {
                        String [] temp = rawValue.split(":");
                        // Values that do not parse as a number are treated as "minutes:seconds".
                        // For example, "45:30" over 3 games gives 15 minutes and 10 seconds, shown
                        // as "15:10". The total is converted to seconds before dividing, so
                        // "10:30" over 4 games shows "2:38".
                        Double minutes = Double.valueOf(temp[0]);
                        Double seconds = Double.valueOf(temp[1]);
                        // Math.round takes the per-game time to the nearest whole second before it
                        // is split back into minutes and seconds.
                        long totalSeconds = Math.round((minutes * 60 + seconds) / numberOfGamesPlayed);
                        long value = totalSeconds / 60;
                        long secondsValue = totalSeconds % 60;
                        // %02d pads the seconds, so 125 seconds shows as "2:05".
                        ft.add(R.id.team_stats, StatisticFragment.newInstance(displayValue, String.format(Locale.US, "%d:%02d", value, secondsValue)));
                    }
                } else {
                    // No value in either source shows "0" rather than leaving the label out.
                    ft.add(R.id.team_stats, StatisticFragment.newInstance(displayValue, "0"));
                }

            } else {

                // Keys other than the three per-game ones are shown exactly as stored, with no
                // division.
                String rawValue = teamStats.get(stat.getKey());
                String displayValue = stat.getValue();

                if (TextUtils.isEmpty(rawValue) && statsWrapper != null) {
                    try {
                        rawValue = statsWrapper.getString(stat.getKey());
                    } catch (JSONException e) { }
                }

                if (!TextUtils.isEmpty(rawValue)) {
                    ft.add(R.id.team_stats, StatisticFragment.newInstance(displayValue, rawValue));
                } else {
                    ft.add(R.id.team_stats, StatisticFragment.newInstance(displayValue, "0"));
                }
            }
        }
    }

    /**
     * Same lookup as the football path (flat map first, then the JSON fallback, then "0"), but
     * with no per-game conversion.
     */
    private void addSeasonStatsForOtherSports(Map<String, String> teamStats, SportStatConfig statConfig, FragmentTransaction ft) {
        JSONObject statsWrapper = ModelUtil.getJson(null, teamStats.get("stats"));

        for (Map.Entry<String, String> stat : statConfig.getStatsConfigMap().entrySet()) {
            String rawValue = teamStats.get(stat.getKey());
            String displayValue = stat.getValue();

            if (TextUtils.isEmpty(rawValue) && statsWrapper != null) {
                try {
                    rawValue = statsWrapper.getString(stat.getKey());
                } catch (JSONException e) { }
            }

            if (!TextUtils.isEmpty(rawValue)) {
                ft.add(R.id.team_stats, StatisticFragment.newInstance(displayValue, rawValue));
            } else {
                ft.add(R.id.team_stats, StatisticFragment.newInstance(displayValue, "0"));
            }
        }
    }

    /**
     * The listeners capture the team and read ticketsUrl only when tapped, so later changes to the
     * URL are picked up.
     */
    private void setupOnClicks() {

        binding.gotoSchedule.setOnClickListener(buttonView -> {
            // Opens the events view scoped by the team id, with the open_next enter animation.
            AppContext context = new AppContext(ViewType.EVENTS);
            context.setId(team.getId());
            MainActivity.launch(getActivity(), context, ContentActivity.class);
            getActivity().overridePendingTransition(R.anim.open_next, 0);
            RemoteLogger.logTeamScheduleTap();
        });

        binding.teamPreferences.setOnClickListener(buttonView -> {
            RemoteLogger.logTeamPreferencesTap(team.getId());
            // Builds the event-type segments fresh and passes them under "segment". Because
            // onResume recomputes the following indicator, the result of changes made there shows
            // once this screen resumes.
            Segment eventTypes = new SegmentManager(getActivity()).buildSegmentsFor(UiUtil.SegmentType.EVENT_TYPES, true);
            Bundle args = new Bundle();
            args.putParcelable("segment", eventTypes);
            DrawerActivity.launch(getActivity(), SegmentsHostFragment.class, args);
        });

        binding.gotoTickets.setOnClickListener(buttonView -> {
            RemoteLogger.logTeamTicketsTap(team.getId());
            // The button is hidden while ticketsUrl is null or empty, so this normally opens a
            // non-empty URL.
            UiUtil.openInternalWebview(getActivity(), ticketsUrl);
        });

        binding.gotoNews.setOnClickListener(buttonView -> {
            Bundle appCtxArgs = new Bundle();
            // Marks the news context as opened from team details, alongside the team id.
            appCtxArgs.putBoolean("from_team_details", true);
            AppContext context = new AppContext(ViewType.NEWS);
            context.setArguments(appCtxArgs);
            context.setId(team.getId());
            MainActivity.launch(getActivity(), context, ContentActivity.class);
            getActivity().overridePendingTransition(R.anim.open_next, 0);
        });
    }

    /**
     * Keeps the tickets button visible exactly when a tickets URL is present.
     */
    private void setTicketsButtonVisibility() {
        if (Strings.isNullOrEmpty(ticketsUrl)) {
            binding.gotoTickets.setVisibility(View.GONE);
        } else {
            binding.gotoTickets.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the following indicator reflects
        // selections made in other screens.
        setupTeamPreferences();
        // Announces the team name to accessibility services each time the screen resumes.
        AccessibilityUtils.doAnnoucement(getActivity(), team.getName());
    }

    /**
     * Lets a caller replace the tickets URL after creation. It touches binding, so it must be
     * called after onCreateView. Passing null or an empty string hides the button.
     */
    public void handleTicketMasterUrl(String ticketsUrl) {
        this.ticketsUrl = ticketsUrl;
        setTicketsButtonVisibility();
    }

    private void setupDetails() {
        if (binding.details != null) {
            // Matches the UTF-8 charset given when the HTML is loaded below.
            binding.details.getSettings().setDefaultTextEncodingName("utf-8");
            // Every link tap in the description is logged with the team id and opened in the
            // internal web view. Returning true stops the WebView from navigating away itself.
            FS.setWebViewClient(binding.details, new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    RemoteLogger.logTeamDetailLinkTap(team.getId(), url);
                    UiUtil.openInternalWebview(getContext(), url);
                    return true;
                }
            });

            if (!Strings.isNullOrEmpty(team.getFormattedDescription())) {
                StyledWebViewClient.wrapWithHTML(getContext(), team.getFormattedDescription());
                // A transparent background lets the layout behind the description show through.
                binding.details.setBackgroundColor(getResources().getColor(R.color.transparent));
                FS.trackWebView(binding.details);
                // The description is wrapped by StyledWebViewClient and loaded with no base URL
                // and no history URL.
                binding.details.loadDataWithBaseURL(
                        null, StyledWebViewClient.wrapWithHTML(getContext(), team.getFormattedDescription()), "text/html; charset=UTF-8", "UTF-8",null);
            } else {
                // With no description, wrapped empty HTML is still loaded so the view shows styled
                // blank content.
                FS.trackWebView(binding.details);
                binding.details.loadDataWithBaseURL
                        (null, StyledWebViewClient.wrapWithHTML(getContext(),""), "text/html; charset=UTF-8", "UTF-8",null);
            }
        }
    }

    private void setupTeamTickets() {
        // Prefers the team's own URL and falls back to the default ticketing URL. If both are
        // empty the button stays hidden.
        ticketsUrl = team.getTicketsUrl();

        if (Strings.isNullOrEmpty(ticketsUrl)) {
            Ticketing ticketing = App.dataService().fetchTicketing();
            if (ticketing != null) {
                ticketsUrl = ticketing.getDefaultTicketsUrl();
            }
        }

        setTicketsButtonVisibility();
    }

    private void setupGeneralLinks() {
        RealmList<GeneralUrl> generalUrls = team.getGeneralUrls();
        // A null list leaves the container as the layout defines it, while an empty list clears
        // it.
        if (generalUrls == null) {
            return;
        }

        // Clearing first means running this again does not duplicate the rows.
        binding.generalLinksContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < generalUrls.size(); i++) {

            final GeneralUrl url = generalUrls.get(i);
            // Inflating with a null parent drops the row root's layout_* attributes, and the
            // container applies its defaults when the view is added.
            View view = inflater.inflate(R.layout.general_url_link, null);

            TextView text = view.findViewById(R.id.url_text);
            text.setText(url.getTitle());

            ImageView icon = view.findViewById(R.id.url_icon);
            // Shows the placeholder until the icon loads, or in its place when the icon cannot be
            // loaded.
            ImageUriLoaderFactory.configure().source(url.getIcon())
                    .placeholder(R.drawable.img_placeholder)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(icon);

            // Each row captures its own final url, so a tap logs and opens that row's link.
            view.setOnClickListener(generalUrlView -> {
                RemoteLogger.logTeamGeneralUrlTap(team.getName(), team.getId(), url.getUrl());
                UiUtil.openInternalWebview(getActivity(), url.getUrl());
            });

            binding.generalLinksContainer.addView(view);
        }
    }

    private void setupTeamPreferences() {
        // Rebuilt on each call so that it reflects the current selections.
        Segment eventTypes = new SegmentManager(getActivity()).buildSegmentsFor(UiUtil.SegmentType.EVENT_TYPES, true);

        following = false;
        for (SegmentItem segmentItem : eventTypes.getSegmentItems()) {
            // The text after the first colon of the key is compared case-insensitively with the
            // team id, so "x:ABC" matches team "abc". A key without a colon is compared whole,
            // since indexOf returns -1. The first match wins.
            if (segmentItem.getKey().substring(segmentItem.getKey().indexOf(":") + 1).equalsIgnoreCase(team.getId())) {
                following = segmentItem.isSelected();
                break;
            }
        }

        if (following) {
            binding.teamPreferencesFollowingContainer.setVisibility(View.VISIBLE);
        } else {
            binding.teamPreferencesFollowingContainer.setVisibility(View.GONE);
        }
    }

    private void setupNews() {
        // The news button depends on the school's enabled features, not on the team.
        if (!EnabledFeaturesUtil.isNewsEnabled(App.dataService().fetchSchool())) {
            binding.gotoNews.setVisibility(View.GONE);
        } else {
            binding.gotoNews.setVisibility(View.VISIBLE);
        }
    }

    private void setupJoinRaise() {
        // The Raise feature is switched on or off by a resource flag.
        boolean raiseEnabled = getResources().getBoolean(R.bool.feature_raise_enabled);
        if (raiseEnabled) {
            MenuItem raiseCampaign = App.dataService().fetchSchool().getMoreMenuItems().getRaiseCampaign();
            // The button opens onboarding in raise-code-only mode, whatever campaign is
            // configured.
            binding.gotoJoinRaise.setOnClickListener(button -> {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.team_join_raise_tap);
                Intent intent = new Intent(getActivity(), SnapMobileAppOnboardingActivity.class);
                intent.putExtra("raise_code_only", true);
                startActivity(intent);
            });
            // Uses the campaign title when there is one, otherwise the default button title.
            if (raiseCampaign != null && !Strings.isNullOrEmpty(raiseCampaign.getTitle())) {
                binding.gotoJoinRaiseText.setText(raiseCampaign.getTitle());
            } else {
                binding.gotoJoinRaiseText.setText(getString(R.string.raiseApp_buttonTitle));
            }
            // The icon is loaded only when the campaign has an icon URL; otherwise the layout's
            // icon is kept.
            if (raiseCampaign != null && raiseCampaign.getIcon() != null && !Strings.isNullOrEmpty(raiseCampaign.getIcon().getUrl())) {
                ImageUriLoaderFactory.configure().source(raiseCampaign.getIcon().getUrl())
                        .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                        .load(binding.gotoJoinRaiseIcon);
            }
        } else {
            // With the feature off, the button is hidden and gets no listener.
            binding.gotoJoinRaise.setVisibility(View.GONE);
        }
    }

}
