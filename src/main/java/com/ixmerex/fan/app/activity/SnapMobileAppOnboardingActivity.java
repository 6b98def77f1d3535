/*
 * Runs the onboarding screens as a state machine in which each screen is an integer state
 * constant. doNextStage and doPreviousStep map currentState to a target state, and doState shows
 * that target by swapping the fragment in R.id.content, adjusting the two buttons and recording
 * the new state. Fragments and other callers feed choices back through the public setters:
 * participant type, login flag, raise-code flag, validation data and selected state. The
 * transition switches then read those values. Completion goes through endTextOnClick, which
 * persists completion flags and the current app id, then either broadcasts a view reset and closes
 * or starts the navigation activity. onCreate must inject preferences and build the fragments
 * before the intro page is shown.
 */
package com.ixmerex.fan.app.activity;

import push.PushNotificationManager;
import push.PushPermissionOptions;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.databinding.ActivitySnapMobileAppOnboardingBinding;
import com.ixmerex.fan.app.fragment.SegmentFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppCodeEntryFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppGuestFlowFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppGuestFlowSchoolSearchFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppOnboardingIntroFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppOnboardingPickTypeFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppOnboardingWebView;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppRaiseCodeConfirmationFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppSSOSignInFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppSchoolSearchNotActiveFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapMobileAppSnapCodeConfirmFragment;
import com.ixmerex.fan.app.model.Segment;
import com.ixmerex.fan.app.model.SegmentManager;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.NoLongerSupportedUtils;
import com.ixmerex.fan.app.utils.PermissionsUtil;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.model.group_level.TeamGroup;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.RaiseCodeValidationCallback;
import com.ixmerex.fan.service.aws.SnapCodeValidationCallback;
import com.google.common.base.Strings;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import logging.Logger;

/**
 * Hosts one fragment at a time in R.id.content, with a shared primary and secondary button
 * underneath. Which fragment and which buttons are showing depends only on the last state passed
 * to doState, or set directly by finishSplash, showSnapDomainLogin or skipToLogin.
 */
public class SnapMobileAppOnboardingActivity extends AppCompatActivity {

    /**
     * Preference key that setFinishedFlags sets to false once onboarding completes.
     */
    private static final String FIRST_LOAD = "first_load";
    /**
     * Boolean intent extra read in onCreate. When true, back from the guest state search and
     * completion both close this activity instead of starting navigation.
     */
    public static final String FROM_APP_SWITCHER = "from_app_switcher";
    /**
     * Boolean intent extra read in onCreate and handed to the code entry fragment before it is
     * shown.
     */
    public static final String RAISE_CODE_ONLY = "raise_code_only";

    /**
     * Request code for the location permission dialog. onRequestPermissionsResult switches on
     * permission names and does not check this code.
     */
    public final static int LOCATION_PERMISSION_REQUEST = 1000;

    /**
     * State constants act only as switch labels, so they just have to be distinct. They are
     * grouped by hundreds per flow: intro, guest, participant/leader, guardian and so on.
     */
    private static final int STATE_INTRO_PAGE = 100;
    private static final int STATE_GUEST_FLOW_CHOSE_STATE = 200;
    private static final int STATE_GUEST_FLOW_SCHOOL_SEARCH = 201;
    private static final int STATE_GUEST_FLOW_CHOOSE_TEAM = 202;

    private static final int STATE_PICK_PARTICIPANT_TYPE = 300;
    private static final int STATE_PARTICIPANT_LEADER_CODE_OR_LOGIN = 301;
    private static final int STATE_ENTER_CODE = 302;
    private static final int STATE_CONFIRM_CODE = 303;
    private static final int STATE_CHOSE_TEAMS = 304;
    private static final int STATE_CHOSE_AFFILIATIONS = 305;

    private static final int STATE_PARTICIPANT_LEADER_LOGIN = 350;

    private static final int STATE_PARTICIPANT_LEADER_INFO_WEB_VIEW = 351;
    private static final int STATE_GUARDIAN_INFO_WEB_VIEW = 352;
    private static final int STATE_GUARDIAN_STATE_SEARCH = 353;
    private static final int STATE_GUARDIAN_SCHOOL_SEARCH = 354;
    private static final int STATE_GUARDIAN_FOLLOW_TEAMS = 355;
    private static final int STATE_PARTICIPANT_LEADER_DECIDE_WHERE_TO_GO = 356;
    private static final int STATE_PARTICIPANT_LEADER_STATE_SEARCH = 357;
    private static final int STATE_PARTICIPANT_LEADER_SCHOOL_SEARCH = 358;

    private static final int STATE_FORGOT_PASSWORD = 375;
    private static final int STATE_GUARDIAN_LOGIN_STATE = 400;
    private static final int STATE_SCHOOL_SEARCH_NOT_ACTIVE = 500;

    private static final int STATE_SNAP_EMAIL_LOGIN = 600;
    private static final int STATE_SKIP_TO_LOGIN = 700;

    private static final int STATE_CREATE_ACCOUNT = 800;
    private static final int STATE_FINISH = 900;


    /**
     * Arena count that marks a one-venue school in doFinalSetup.
     */
    private static final int SINGLE_VENUE = 1;
    /**
     * Values stored by setParticipantType. Only PARTICIPANT and LEADER lead to code entry. Any
     * other value, including GUARDIAN, GUEST or the unset default 0, leads to the guardian signup
     * page.
     */
    public static final int PARTICIPANT = 1, GUARDIAN = 2, LEADER = 3, GUEST = 4;

    /**
     * Holds the epoch time in seconds when onboarding last completed. It is written by
     * setFinishedFlags and compared with the school's reset request date in doFinalSetup.
     */
    private static final String lastOnboardingDateKey = "last_onboarding_date";

    /**
     * Starts at 0, which matches no case in either transition switch, until finishSplash sets
     * STATE_INTRO_PAGE.
     */
    private int currentState;
    private ActivitySnapMobileAppOnboardingBinding binding;
    private boolean isOnboardingFinished = false;

    /**
     * When true, the next onResume clears it and returns before starting analytics, location
     * updates and geofencing.
     */
    private boolean isFromPermissionDialogFragment = false;

    /**
     * Wall-clock start in milliseconds, recorded in onCreate. doFinalSetup measures elapsed splash
     * time from it.
     */
    private long splashCreateTime;
    /**
     * Configured splash length in milliseconds. A value of 0 means no delayed work is queued.
     */
    private long splashDelay = 0;

    private FullStoryAnalyticsHelper fsHelper;
    private School school;
    /**
     * Preference key for the welcome-viewed flag, resolved from a string resource in
     * setFinishedFlags and setWelcomeViewed.
     */
    private String welcomeViewedKey;

    //fragments
    private SnapMobileAppCodeEntryFragment enterCodeFragment;
    private SnapMobileAppSnapCodeConfirmFragment confirmSnapCodeFragment;
    /**
     * Created lazily by doState and reused afterwards. A null value means the matching segment had
     * no items, and doPreviousStep relies on that to skip the teams step when going back.
     */
    private SegmentFragment teamsFragment, affiliationsFragment;
    private SnapMobileAppOnboardingIntroFragment introFragment;
    private SnapMobileAppOnboardingPickTypeFragment pickTypeFragment;
    private SnapMobileAppSchoolSearchNotActiveFragment schoolNotActiveFragment;
    private SnapMobileAppRaiseCodeConfirmationFragment confirmRaiseCodeFragment;


    /**
     * Sign-in fragment shown both by skipToLogin and by STATE_PARTICIPANT_LEADER_LOGIN.
     */
    private SnapMobileAppSSOSignInFragment ssoLogin;

    //app id swapping
    private SwapAppIdUtils swapAppIdUtils;

    //Current participant type that is selected
    private int participantType;

    /**
     * askForPermissions does anything only while this equals 0.
     */
    private int selectedPage = -1;
    /**
     * Limits askForPermissions to one pass per activity instance. It is set even when nothing
     * needed asking.
     */
    private boolean askedForPermission = false;
    private boolean isFromAppSwitcher = false;
    /**
     * Set by setFromRaiseCode. It picks the raise-code confirmation fragment and makes
     * STATE_CHOSE_TEAMS end onboarding right away.
     */
    private boolean isFromRaiseCode = false;
    private boolean isRaiseCodeOnly = false;

    /**
     * Chooses where the intro page leads next, and what back does from the guardian state search.
     */
    private boolean guestFlow = false;
    private SnapMobileAppGuestFlowFragment guestFlowFragment;
    private SnapMobileAppGuestFlowSchoolSearchFragment guestFlowSchoolSearchFragment;
    /**
     * State name and abbreviation chosen in the guest flow, stored together by
     * setSelectedStateAndAbbr. Both start empty.
     */
    private String guestSelectedState = "";
    private String guestSelectedStateAbbr = "";
    /**
     * Result of snap code validation. Its schoolId is the target of the app id swap when the
     * confirm button is pressed, and it is cleared on back from the confirm screen.
     */
    private SnapCodeValidationCallback.SnapCodeValidationData snapCodeValidationData;
    private RaiseCodeValidationCallback.RaiseCodeValidationData raiseCodeValidationData;
    /**
     * Set through setDoLogin. It sends code entry to login or web signup instead of code
     * confirmation.
     */
    private boolean isLogin = false;

    /**
     * Set when the signed-in user has more than one school, and passed on as the
     * open_app_switcher_on_start extra.
     */
    private boolean openAppSwitcher = false;


    /**
     * Filled by MainApplication.component().inject in onCreate, so nothing may read it before that
     * call.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Set by skipToLogin and cleared on each return to the intro page. It decides whether back
     * from the participant/leader web view goes to the intro page or finishes onboarding.
     */
    private boolean skippedToLogin = false;

    public boolean isGuestFlow() {
        return guestFlow;
    }

    /**
     * Setter that shares the getter's name and differs only by its boolean parameter.
     */
    public void isGuestFlow(boolean guestFlow) {
        this.guestFlow = guestFlow;
    }

    /**
     * Resets the selected arena to all locations.
     */
    private void clearSelectedArena() {
        // doFinalSetup overwrites this value with the single arena's id when exactly one arena
        // exists.
        sharedPreferences.edit().putString("selectedArena", "ALL_LOCATIONS").apply();
    }

    /**
     * Writes the all-locations arena, then shows the intro page. onCreate relies on this order so
     * that doFinalSetup can overwrite the arena afterwards.
     */
    private void continueApp() {
        clearSelectedArena();
        finishSplash(false);
    }

    /**
     * Sets the multi-venue flag and default arena from the stored arenas, works out whether the
     * welcome counts as viewed, and queues a delayed intro refresh if splash time remains.
     */
    private void doFinalSetup() {
        final School school = App.dataService().fetchSchool();
        List<Arena> arenas = App.dataService().fetchAllArenas("name", Sort.ASCENDING);
        // Any count other than one counts as multi-venue. For example, 0 or 3 arenas give true,
        // and 1 arena gives false.
        App.setIsMultiVenue(arenas.size() != SINGLE_VENUE);

        if (arenas.size() == SINGLE_VENUE) {
            // Replaces the ALL_LOCATIONS value written by continueApp, which runs first in
            // onCreate.
            sharedPreferences.edit().putString("selectedArena", arenas.get(0).getId()).apply();
        }
        final boolean finalWelcomeViewed;

        // Both lookups default to "not viewed" and 0 when the key has never been written.
        boolean welcomeViewed = sharedPreferences.getBoolean(welcomeViewedKey, false);
        long lastOnboardingCompleteDateInSeconds = sharedPreferences.getLong(lastOnboardingDateKey, 0);
        // A null or 0 reset date skips the check. Otherwise, a stored completion time of 500
        // against a reset date of 800 gives 500 < 800, so the welcome counts as not viewed.
        if (school.getResetOnboardingRequestDate() != null
                && school.getResetOnboardingRequestDate() != 0
                && lastOnboardingCompleteDateInSeconds < school.getResetOnboardingRequestDate()) {
            //onboarding was reset after it was last completed
            welcomeViewed = false;
        }
        // Copied into a final local so the posted lambda below can capture it.
        finalWelcomeViewed = welcomeViewed;

        //time still left of the configured splash delay
        long msRemaining =
                splashDelay == 0 ? 0 : splashDelay - (System.currentTimeMillis() - splashCreateTime);
        // Example: with splashDelay 2000 and 500 ms already elapsed, msRemaining is 1500, so the
        // handler fires after 1500 ms. With no delay configured it is 0 and nothing is queued.
        if (msRemaining > 0) {
            Logger.debug(String.format("Queueing delayed handler. %s %d", finalWelcomeViewed, msRemaining));
            // A Handler built without an explicit Looper binds to the calling thread's looper,
            // here the main thread of onCreate.
            Handler delayedFinish = new Handler();
            // When the posted call runs, it puts the intro fragment back in place and sets the
            // state to STATE_INTRO_PAGE.
            delayedFinish.postDelayed(() -> finishSplash(finalWelcomeViewed), msRemaining);
        } else {
            // No call is made on this branch. The intro page is already showing from continueApp.
            Logger.debug(String.format("Finishing synchronously. %s %d", finalWelcomeViewed, msRemaining));
        }
    }

    /**
     * Shows the intro fragment and hides the primary button. It assigns currentState directly
     * instead of going through doState.
     */
    private void finishSplash(boolean finalWelcomeViewed) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, introFragment).commit();
        binding.primaryBtn.setVisibility(View.GONE);
        currentState = STATE_INTRO_PAGE;
    }

    /**
     * Builds a new web view fragment whose only argument is the page address under the "url" key.
     * Callers may add more arguments before committing it, as showSnapDomainLogin does with
     * "email".
     */
    private SnapMobileAppOnboardingWebView getWebView(String url) {
        SnapMobileAppOnboardingWebView webView = new SnapMobileAppOnboardingWebView();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webView.setArguments(bundle);
        return webView;
    }

    /**
     * Branches on how many schools the stored sign-in user is linked to. If the user or the school
     * id list is null, nothing happens and the current screen stays.
     */
    private void gotoLoggedInFinalScreen() {
        SnapSSOUser snapSSOUser = App.dataService().fetchSSOUserData();
        if (snapSSOUser != null && snapSSOUser.getAssociatedSchoolIds() != null) {
            // Examples: 0 ids opens the state search, 1 id becomes the current app id and
            // onboarding ends, and 2 or more ids select the built-in app id and ask navigation to
            // open the school switcher.
            int schoolIdSize = snapSSOUser.getAssociatedSchoolIds().size();
            if (schoolIdSize == 0) {
                //no schools, search for one
                doState(STATE_PARTICIPANT_LEADER_STATE_SEARCH);
            } else if (schoolIdSize == 1) {
                //1 school, use it and go to normal flow
                App.setCurrentAppId(snapSSOUser.getAssociatedSchoolIds().get(0));
                endTextOnClick();
            } else {
                //more than 1 schools, go with the school switcher, use builtin app id to do it.
                App.setCurrentAppId(App.builtInAppId());
                openAppSwitcher = true;
                endTextOnClick();
            }
        }
    }

    /**
     * Marks every stored team and team group as followed, plus the event tag, for the guest flow.
     */
    private void saveAllTeams() {
        // The starting set comes from the stored demographics. Team tags are added to it and the
        // result is saved as the followed teams.
        Set<String> followedTeams = SubscribedTagsManager.GetFollowedDemographics(this);

        final List<Team> teams = App.dataService().fetchAllTeamsForSegmentManager();
        for (Team team : teams) {
            // Tags take the form "TEAM:<id>". For example, teams 7 and 9 plus team group 3 add
            // TEAM:7, TEAM:9, TEAM_GROUP:3 and EVENT. Because this is a Set, ids that are already
            // present are not duplicated.
            followedTeams.add("TEAM:" + team.getId());
        }
        List<TeamGroup> teamGroups = App.dataService().fetchAllTeamGroups();
        for (TeamGroup teamGroup : teamGroups) {
            followedTeams.add("TEAM_GROUP:" + teamGroup.getId());
        }
        followedTeams.add("EVENT");
        SubscribedTagsManager.SaveFollowedTeams(this, followedTeams);
    }

    /**
     * Adds the "fan" demographic. Set semantics make repeated calls leave a single entry.
     */
    private void saveFanDemographic() {
        Set<String> followedDemographic = SubscribedTagsManager.GetFollowedDemographics(this);
        followedDemographic.add("fan");
        SubscribedTagsManager.SaveFollowedDemographics(this, followedDemographic);
    }

    /**
     * Persists that onboarding has been completed for the current app id, then closes the
     * activity.
     */
    private void setFinishedFlags() {
        welcomeViewedKey = getResources().getString(R.string.prefs_welcome_viewed);
        // commit() writes synchronously, so the flags are stored before the next activity can read
        // them.
        sharedPreferences.edit().putBoolean(welcomeViewedKey, true).commit();
        sharedPreferences.edit().putBoolean(FIRST_LOAD, false).commit();
        // This local shadows the injected field and opens a separate preferences file, so the
        // final write below needs this. to reach the injected preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("sma_school_list_info", MODE_PRIVATE);
        Set<String> schools = sharedPreferences.getStringSet("sma_school_list", new HashSet<>());
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // written back.
        HashSet<String> newSchoolList = new HashSet<>(schools);
        // Records the current app id as a school that has been onboarded. Repeats collapse because
        // it is a set.
        newSchoolList.add(App.getCurrentAppId());
        sharedPreferences.edit().putStringSet("sma_school_list", newSchoolList).commit();
        // Raises the stored launch count by one. The "+ + 1" is a unary plus, so the result is the
        // count plus 1.
        NoLongerSupportedUtils.setNotSupportedLaunchCount(this, NoLongerSupportedUtils.getNotSupportedLaunchCount(this) + + 1);
        // finish() only schedules the close, so the timestamp write below still runs.
        finish();

        // Seconds since the epoch, compared in doFinalSetup against the school's reset request
        // date.
        final long lastOnboardingDate = System.currentTimeMillis() / 1000L;
        this.sharedPreferences.edit().putLong(lastOnboardingDateKey, lastOnboardingDate).commit();
    }

    /**
     * Both listeners ignore taps while the progress bar is visible, which keeps a second tap from
     * starting another transition during an app id swap.
     */
    private void setupButtons() {
        binding.primaryBtn.setOnClickListener(v -> {
            if (!isProgressBarShowing()) {
                // On the confirm-code screen the primary button first switches the app to the
                // validated school and advances only when the swap succeeds. The button is visible
                // in this state only on the snap code path.
                if (currentState == STATE_CONFIRM_CODE) {
                    if (snapCodeValidationData != null) {
                        // Hides any earlier load error before retrying.
                        confirmSnapCodeFragment.shouldShowCantLoadError(false);
                    }
                    // A new callback is installed on each tap, replacing the one from any earlier
                    // attempt.
                    swapAppIdUtils.setHighLevelCallback(new SwapAppIdUtils.SwapAppIdCallback() {
                        @Override
                        public void onFailure() {
                            //unable to swap id, alert user
                            if (snapCodeValidationData != null) {
                                confirmSnapCodeFragment.shouldShowCantLoadError(true);
                            }
                            shouldShowProgressBar(false);
                        }

                        @Override
                        public void onSuccess() {
                            shouldShowProgressBar(false);
                            doNextStage();
                        }
                    });
                    swapAppIdUtils.doSwap(snapCodeValidationData.schoolId);
                    // The progress bar stays up until one of the callbacks hides it, and that also
                    // blocks further button taps.
                    shouldShowProgressBar(true);
                } else {
                    doNextStage();
                }
            }
        });
        binding.secondaryBtn.setOnClickListener(v -> {
            if (!isProgressBarShowing()) {
                doPreviousStep();
            }
        });
    }

    /**
     * Builds the reused fragments. It must run after isRaiseCodeOnly and isFromAppSwitcher are
     * read from the intent, and before continueApp shows introFragment.
     */
    private void setupFragments() {
        enterCodeFragment = new SnapMobileAppCodeEntryFragment();
        enterCodeFragment.setRaiseCodeOnly(isRaiseCodeOnly);
        confirmSnapCodeFragment = new SnapMobileAppSnapCodeConfirmFragment();
        confirmRaiseCodeFragment = new SnapMobileAppRaiseCodeConfirmationFragment();
        introFragment = new SnapMobileAppOnboardingIntroFragment();
        introFragment.setFromAppSwitcher(isFromAppSwitcher);
        pickTypeFragment = new SnapMobileAppOnboardingPickTypeFragment();
        guestFlowFragment = new SnapMobileAppGuestFlowFragment();
        ssoLogin = new SnapMobileAppSSOSignInFragment();
        schoolNotActiveFragment = new SnapMobileAppSchoolSearchNotActiveFragment();
    }

    /**
     * Asks for location through the system dialog and for notifications through the push manager.
     * Each is asked at most once per install, tracked by a marker preference, and only if it is
     * not already granted.
     */
    public void askForPermissions() {
        if (selectedPage == 0 && !askedForPermission) {
            List<String> permissions = new ArrayList<>();

            if (!PermissionsUtil.hasPermissionBeenAsked(this, "location_permission_asked")
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                // The marker is written before the dialog's result is known, so a denial is not
                // asked again.
                PermissionsUtil.markPermissionAsked(this, "location_permission_asked");
            }

            if (!PermissionsUtil.hasPermissionBeenAsked(this, "push_permission_asked")
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The notification request goes through the push manager and not through the
                // permission list built here.
                PushNotificationManager.getInstance().requestPermission(true, PushPermissionOptions.getDefault());
                PermissionsUtil.markPermissionAsked(this, "push_permission_asked");
            }

            askedForPermission = true;

            // With an empty list, for example when location was already granted, no dialog appears
            // and onRequestPermissionsResult is not called.
            if (permissions.size() > 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[permissions.size()]),
                        LOCATION_PERMISSION_REQUEST);
            }
        }
    }

    public void doForgotPassword() {
        doState(STATE_FORGOT_PASSWORD);
    }

    //contains logic for the next screen when the next button is hit
    public void doNextStage() {
        // States with no case here, such as STATE_SCHOOL_SEARCH_NOT_ACTIVE, do nothing when the
        // next button is pressed.
        switch (currentState) {
            case STATE_INTRO_PAGE:
                if (guestFlow) {
                    doState(STATE_GUEST_FLOW_CHOSE_STATE);
                } else {
                    doState(STATE_PICK_PARTICIPANT_TYPE);
                }
                break;
            case STATE_PICK_PARTICIPANT_TYPE:
                if (participantType == PARTICIPANT || participantType == LEADER) {
                    doState(STATE_ENTER_CODE);
                } else {
                    doState(STATE_GUARDIAN_LOGIN_STATE);
                }
                break;
            case STATE_ENTER_CODE:
                // A signed-in user goes straight to the join web page. Anyone else sees the
                // sign-in fragment first.
                if (isLogin) {
                    if (SnapAccountManager.getInstance(this).isSignedIn()) {
                        doState(STATE_PARTICIPANT_LEADER_INFO_WEB_VIEW);
                    } else {
                        doState(STATE_PARTICIPANT_LEADER_LOGIN);
                    }
                } else {
                    doState(STATE_CONFIRM_CODE);
                }
                break;
            case STATE_CONFIRM_CODE:
                doState(STATE_CHOSE_TEAMS);
                break;
            case STATE_CHOSE_TEAMS:
                // Without at least one selected team the state does not change, and the fragment
                // signals that the user cannot move on.
                if (teamsFragment.hasSelectedItem()) {
                    doState(STATE_CHOSE_AFFILIATIONS);
                } else {
                    teamsFragment.doCantSwipe();
                }
                break;
            case STATE_CHOSE_AFFILIATIONS:
                if (affiliationsFragment.hasSelectedItem()) {
                    doState(STATE_FINISH);
                } else {
                    affiliationsFragment.doCantSwipe();
                }
                break;
            case STATE_PARTICIPANT_LEADER_LOGIN:
                doState(STATE_GUARDIAN_INFO_WEB_VIEW);
                break;
            case STATE_GUARDIAN_LOGIN_STATE:
                doState(STATE_GUARDIAN_STATE_SEARCH);
                break;
            case STATE_GUARDIAN_STATE_SEARCH:
                doState(STATE_GUARDIAN_SCHOOL_SEARCH);
                break;
            case STATE_GUARDIAN_SCHOOL_SEARCH:
            case STATE_GUEST_FLOW_SCHOOL_SEARCH:
                // When the chosen school has exactly one team, that team and EVENT are followed
                // automatically and onboarding finishes. For example, a school whose only team has
                // id 12 saves TEAM:12 and EVENT. Any other count, 0 included, shows the
                // follow-teams screen.
                List<Team> teamSize = App.dataService().fetchAllTeamsForSegmentManager();
                if (teamSize.size() == 1) {
                    //auto add team and skip to last screen
                    Set<String> followedTeams = SubscribedTagsManager.GetFollowedDemographics(this);
                    for (Team team : teamSize) {
                        followedTeams.add("TEAM:" + team.getId());
                    }
                    followedTeams.add("EVENT");
                    SubscribedTagsManager.SaveFollowedTeams(this, followedTeams);
                    doState(STATE_FINISH);
                } else {
                    doState(STATE_GUARDIAN_FOLLOW_TEAMS);
                }
                break;
            case STATE_GUARDIAN_FOLLOW_TEAMS:
            case STATE_PARTICIPANT_LEADER_SCHOOL_SEARCH:
                doState(STATE_FINISH);
                break;
            case STATE_PARTICIPANT_LEADER_INFO_WEB_VIEW:
            case STATE_GUARDIAN_INFO_WEB_VIEW:
            // These logged-in screens all finish by routing on the user's school count.
            case STATE_PARTICIPANT_LEADER_DECIDE_WHERE_TO_GO:
                gotoLoggedInFinalScreen();
                break;
            case STATE_GUEST_FLOW_CHOSE_STATE:
                doState(STATE_GUEST_FLOW_SCHOOL_SEARCH);
                break;
            case STATE_SNAP_EMAIL_LOGIN:
                gotoLoggedInFinalScreen();
                break;
            case STATE_SKIP_TO_LOGIN:
                doState(STATE_PARTICIPANT_LEADER_INFO_WEB_VIEW);
                break;
            case STATE_GUEST_FLOW_CHOOSE_TEAM:
                // No transition happens from this state.
                break;
            case STATE_CREATE_ACCOUNT:
                gotoLoggedInFinalScreen();
                break;
            case STATE_FORGOT_PASSWORD:
                gotoLoggedInFinalScreen();
                break;
            case STATE_PARTICIPANT_LEADER_STATE_SEARCH:
                doState(STATE_PARTICIPANT_LEADER_SCHOOL_SEARCH);
                break;
        }
    }

    /**
     * onBackPressed sends every back press here, so the system default back never runs.
     * STATE_PARTICIPANT_LEADER_DECIDE_WHERE_TO_GO and states without a case ignore back.
     */
    public void doPreviousStep() {
        switch (currentState) {
            case STATE_INTRO_PAGE:
                // Back from the intro page closes onboarding.
                finish();
                break;
            case STATE_PICK_PARTICIPANT_TYPE:
                doState(STATE_INTRO_PAGE);
                break;
            case STATE_FORGOT_PASSWORD:
                doState(STATE_PARTICIPANT_LEADER_LOGIN);
                break;
            case STATE_ENTER_CODE:
                doState(STATE_PICK_PARTICIPANT_TYPE);
                break;
            case STATE_CONFIRM_CODE:
                // Both validation results are dropped, so re-entering a code starts from a clean
                // state.
                snapCodeValidationData = null;
                raiseCodeValidationData = null;
                doState(STATE_ENTER_CODE);
                break;
            case STATE_CHOSE_TEAMS:
                doState(STATE_CONFIRM_CODE);
                break;
            case STATE_CHOSE_AFFILIATIONS:
                // A null teamsFragment means the teams step was skipped for lack of items, so back
                // goes to the confirm screen.
                doState(teamsFragment == null ? STATE_CONFIRM_CODE : STATE_CHOSE_TEAMS);
                break;
            case STATE_PARTICIPANT_LEADER_LOGIN:
                doState(STATE_PICK_PARTICIPANT_TYPE);
                break;
            case STATE_GUARDIAN_LOGIN_STATE:
                doState(STATE_PICK_PARTICIPANT_TYPE);
                break;
            case STATE_GUARDIAN_INFO_WEB_VIEW:
                doState(STATE_GUARDIAN_LOGIN_STATE);
                break;
            case STATE_GUARDIAN_STATE_SEARCH:
                if (guestFlow) {
                    // A guest who came from the school switcher gets the switcher back and this
                    // activity closes.
                    if (isFromAppSwitcher) {
                        NavigationActivity.INSTANCE.shouldShowAppSwitcher(true);
                        finish();
                    } else {
                        doState(STATE_INTRO_PAGE);
                    }
                } else {
                    doState(STATE_GUARDIAN_INFO_WEB_VIEW);
                }
                break;
            case STATE_GUARDIAN_SCHOOL_SEARCH:
                doState(STATE_GUARDIAN_STATE_SEARCH);
                break;
            case STATE_GUARDIAN_FOLLOW_TEAMS:
            case STATE_SCHOOL_SEARCH_NOT_ACTIVE:
                doState(STATE_GUARDIAN_SCHOOL_SEARCH);
                break;
            case STATE_PARTICIPANT_LEADER_INFO_WEB_VIEW:
                if (skippedToLogin) {
                    doState(STATE_INTRO_PAGE);
                } else {
                    // Without a prior skip to login, back from this web view finishes onboarding
                    // instead of returning to a previous screen.
                    doState(STATE_FINISH);
                }
                break;
            case STATE_PARTICIPANT_LEADER_DECIDE_WHERE_TO_GO:
                break;
            case STATE_GUEST_FLOW_CHOSE_STATE:
                //goes back to the intro page
                doState(STATE_INTRO_PAGE);
                break;
            case STATE_GUEST_FLOW_SCHOOL_SEARCH:
                doState(STATE_GUEST_FLOW_CHOSE_STATE);
                break;
            case STATE_SNAP_EMAIL_LOGIN:
                doState(STATE_PARTICIPANT_LEADER_LOGIN);
                break;
            case STATE_SKIP_TO_LOGIN:
                doState(STATE_INTRO_PAGE);
                break;
            case STATE_PARTICIPANT_LEADER_SCHOOL_SEARCH:
                doState(STATE_PARTICIPANT_LEADER_STATE_SEARCH);
                break;
            case STATE_PARTICIPANT_LEADER_STATE_SEARCH:
                doState(STATE_PARTICIPANT_LEADER_LOGIN);
                break;
            case STATE_CREATE_ACCOUNT:
                doState(STATE_INTRO_PAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Ends onboarding. setFinishedFlags has already called finish(), so the activity closes in
     * both branches.
     */
    public void endTextOnClick() {
        setFinishedFlags();

        if (isFromAppSwitcher) {
            // Local broadcast that lets in-process receivers listening for "reset_views" refresh
            // after a school change.
            Intent intent = new Intent("reset_views");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } else {
            Intent intent = new Intent(this, NavigationActivity.class);
            // Carries the multi-school result from gotoLoggedInFinalScreen; it is false otherwise.
            intent.putExtra("open_app_switcher_on_start", openAppSwitcher);
            startActivity(intent);
        }
    }

    public RaiseCodeValidationCallback.RaiseCodeValidationData getRaiseCodeValidationData() {
        return raiseCodeValidationData;
    }

    public String getSelectState() {
        return guestSelectedState;
    }

    public String getSelectedStateAbbr() {
        return guestSelectedStateAbbr;
    }

    public SnapCodeValidationCallback.SnapCodeValidationData getSnapCodeValidationData() {
        return snapCodeValidationData;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The progress bar's visibility doubles as a busy flag for the button listeners.
     */
    public boolean isProgressBarShowing() {
        return binding.progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the state machine instead of the default activity behaviour.
        doPreviousStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the binding exists before the buttons are wired, the injection
        // comes before any preferences read, and the intent flags are read before setupFragments.
        super.onCreate(savedInstanceState);
        RemoteLogger.logGeneralPageView();

        binding = ActivitySnapMobileAppOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        MainApplication.component().inject(this);

        isFromAppSwitcher = getIntent().getBooleanExtra(FROM_APP_SWITCHER, false);
        isRaiseCodeOnly = getIntent().getBooleanExtra(RAISE_CODE_ONLY, false);

        // Optional splash delay in milliseconds, read from resources.
        splashCreateTime = System.currentTimeMillis();
        String delayStr = getString(R.string.config_splash_delay_ms);
        // An empty resource leaves splashDelay at 0. A non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        if (!Strings.isNullOrEmpty(delayStr)) {
            splashDelay = Long.parseLong(delayStr);
        }
        getWindow().setStatusBarColor(getResources().getColor(R.color.splash_background));
        // Counts as viewed only if the key exists and holds true.
        boolean welcomeViewed = sharedPreferences.contains(welcomeViewedKey) &&
                sharedPreferences.getBoolean(welcomeViewedKey, false);

        if (!welcomeViewed) {
            // With readAgain set to false, default values from the XML are applied only if
            // defaults have not been applied before.
            PreferenceManager.setDefaultValues(this, R.xml.onboarding_settings, false);
        }
        // Overrides the status bar color set a few lines above.
        getWindow().setStatusBarColor(ContextCompat.getColor(SnapMobileAppOnboardingActivity.this, R.color.snap_mobile_app_green));

        school = App.dataService().fetchSchool();

        swapAppIdUtils = new SwapAppIdUtils(this);

        fsHelper = new FullStoryAnalyticsHelper();

        setupButtons();
        setupFragments();

        // continueApp shows the intro page right away and resets the selected arena to all
        // locations; doFinalSetup then stores a single venue as the selection.
        continueApp();
        // Runs after continueApp so that a single arena's id replaces the all-locations default.
        doFinalSetup();
    }

    @Override
    protected void onPause() {
        // Undoes the analytics page view, location updates and geofencing started in onResume.
        super.onPause();
        fsHelper.endFullStoryPageView();
        ((MainApplication) getApplication()).stopLocationUpdates();
        ((MainApplication) getApplication()).stopGeofencing();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each returned permission name is handled on its own, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    // Location related tasks are here.
                    if (UiUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ((MainApplication) getApplication()).checkInsideOfExistingGeofences();
                        Logger.info("Location permissions granted.");
                    } else {
                        Logger.info("Location permissions are NOT granted.");
                    }

                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // Storage related tasks are here.
                    if (UiUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Logger.info("Storage permissions granted.");
                    } else {
                        Logger.info("Storage permissions are NOT granted.");
                    }
                    // Storage results, granted or not, show the intro page again and reset the
                    // arena through continueApp.
                    continueApp();

                    break;
                default:
                    // Any other permission requests are here.
                    Logger.info("Unexpected permission requested: %s", permission);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips exactly one resume after the flag was set, then clears the flag so later resumes
        // run normally.
        if (isFromPermissionDialogFragment) {
            isFromPermissionDialogFragment = false;
            return;
        }

        // Paired with the calls in onPause, so these start on every normal resume.
        fsHelper.startFullStoryPageView(RemoteLogger.Page.sma_onboarding_page);
        ((MainApplication) getApplication()).startLocationUpdates();
        ((MainApplication) getApplication()).startGeofencing();
    }

    /**
     * Read by doNextStage when leaving the code entry screen.
     */
    public void setDoLogin(boolean doLogin) {
        isLogin = doLogin;
    }

    public void setFromRaiseCode(boolean fromRaiseCode) {
        isFromRaiseCode = fromRaiseCode;
    }

    /**
     * Expects one of PARTICIPANT, GUARDIAN, LEADER or GUEST. Only PARTICIPANT and LEADER change
     * the path taken from the pick-type screen.
     */
    public void setParticipantType(int type) {
        participantType = type;
    }

    public void setRaiseCodeValidationData(RaiseCodeValidationCallback.RaiseCodeValidationData validationData) {
        this.raiseCodeValidationData = validationData;
    }

    /**
     * Stores the full state name and its abbreviation together for the school search screens to
     * read back.
     */
    public void setSelectedStateAndAbbr(String state, String abrev) {
        guestSelectedState = state;
        guestSelectedStateAbbr = abrev;
    }

    public void setSnapCodeValidationData(SnapCodeValidationCallback.SnapCodeValidationData snapCodeValidationData) {
        this.snapCodeValidationData = snapCodeValidationData;
    }

    /**
     * Writes the same welcome-viewed key as setFinishedFlags without completing onboarding.
     */
    public void setWelcomeViewed() {
        welcomeViewedKey = getResources().getString(R.string.prefs_welcome_viewed);
        sharedPreferences.edit().putBoolean(welcomeViewedKey, true).commit();
    }

    /**
     * Shows or hides the progress bar.
     *
     * @param show True if the progress bar should be showing.
     */
    public void shouldShowProgressBar(boolean show) {
        if (show) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public void showCreateAccount() {
        doState(STATE_CREATE_ACCOUNT);
    }

    public void showSchoolSearchNotActiveState() {
        doState(STATE_SCHOOL_SEARCH_NOT_ACTIVE);
    }

    /**
     * Opens the sign-in web page with the given value as the email query parameter, and also
     * stores it under "email" in the fragment arguments. The staging host is used when the
     * built-in app id equals "AKTECHLIGHT". The state is set directly, bypassing doState.
     */
    public void showSnapDomainLogin(String domain) {
        //show snap domain login...straight to webpage.
        String url = App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") ?
                String.format("https://accounts.staging.fundraising.example/login?email=%s&consumer=sma ", domain) :
                String.format("https://accounts.fundraising.example/login?email=%s&consumer=sma ", domain);
        SnapMobileAppOnboardingWebView webView = getWebView(url);
        webView.getArguments().putString("email", domain);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, webView).commit();
        currentState = STATE_SNAP_EMAIL_LOGIN;
    }

    /**
     * Shows the sign-in fragment without going through doState. Back from here, and from the
     * following web view, returns to the intro page.
     */
    public void skipToLogin() {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, ssoLogin).commit();
        currentState = STATE_SKIP_TO_LOGIN;
        skippedToLogin = true;
    }

    //The state machine for this screen
    private void doState(int state) {
        // States that end onboarding, such as STATE_FINISH, still record their state in
        // currentState after the switch. Branches that return early rely on their recursive
        // doState call to set the state.
        switch (state) {
            case STATE_PARTICIPANT_LEADER_INFO_WEB_VIEW:
            case STATE_GUARDIAN_INFO_WEB_VIEW:
                // The staging host is used when the built-in app id equals "AKTECHLIGHT"; the same
                // rule applies to every web view state below.
                SnapMobileAppOnboardingWebView webView = App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") ?
                        getWebView("https://raise.staging.fundraising.example/participants/join-new-fundraiser?consumer=sma&join_type=sma") :
                        getWebView("https://raise.fundraising.example/participants/join-new-fundraiser?consumer=sma&join_type=sma");
                getSupportFragmentManager().beginTransaction().replace(R.id.content, webView).commit();
                break;
            case STATE_FORGOT_PASSWORD:
                SnapMobileAppOnboardingWebView webViewForgotPassword = App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") ?
                        getWebView("https://accounts.staging.fundraising.example/reset-password?consumer=sma") :
                        getWebView("https://accounts.fundraising.example/reset-password?consumer=sma");
                getSupportFragmentManager().beginTransaction().replace(R.id.content, webViewForgotPassword).commit();
                break;
            case STATE_GUARDIAN_LOGIN_STATE:
                SnapMobileAppOnboardingWebView webViewLogin = App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") ?
                        getWebView("https://accounts.staging.fundraising.example/signup?parent_modal&consumer=sma&redirectTo=https://raise.staging.fundraising.example/participants/join-new-fundraiser") :
                        getWebView("https://accounts.fundraising.example/signup?parent_modal&consumer=sma&redirectTo=https://raise.fundraising.example/participants/join-new-fundraiser");
                getSupportFragmentManager().beginTransaction().replace(R.id.content, webViewLogin).commit();
                break;
            case STATE_PARTICIPANT_LEADER_CODE_OR_LOGIN:
                // Shows the code entry fragment but, unlike STATE_ENTER_CODE, leaves the button
                // visibility unchanged.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, enterCodeFragment).commit();
                break;
            case STATE_ENTER_CODE:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, enterCodeFragment).commit();
                // With both buttons hidden, progress from this screen comes only through the
                // public methods such as doNextStage.
                binding.primaryBtn.setVisibility(View.GONE);
                binding.secondaryBtn.setVisibility(View.GONE);
                break;
            case STATE_CONFIRM_CODE:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The raise-code confirmation hides both buttons. The snap code confirmation shows
                // confirm and "not me", and their taps are handled in setupButtons.
                if (isFromRaiseCode) {
                    transaction.replace(R.id.content, confirmRaiseCodeFragment);
                    binding.primaryBtn.setVisibility(View.GONE);
                    binding.secondaryBtn.setVisibility(View.GONE);
                } else {
                    transaction.replace(R.id.content, confirmSnapCodeFragment);
                    binding.primaryBtn.setVisibility(View.VISIBLE);
                    binding.primaryBtn.setText(R.string.swipe_select_confirm);
                    binding.secondaryBtn.setVisibility(View.VISIBLE);
                    binding.secondaryBtn.setText(R.string.swipe_select_not_me);
                }
                transaction.commit();
                break;
            case STATE_CHOSE_TEAMS:
                if (isFromRaiseCode) {
                    // The raise-code path completes onboarding here, skipping the team and
                    // affiliation pickers.
                    endTextOnClick();
                    break;
                }
                // The teams fragment is built once and reused. Items start unselected so the user
                // must pick at least one. With no teams the picker is skipped.
                if (teamsFragment == null) {
                    //get the teams to show
                    Segment segment = new SegmentManager(this).buildSegmentsFor(UiUtil.SegmentType.EVENT_TYPES, false);
                    if (!segment.isEmpty()) {
                        for (int i = 0; i < segment.getSegmentItems().size(); i++) {
                            segment.getSegmentItems().get(i).setSelected(false);
                        }
                        teamsFragment = SegmentFragment.newInstance(segment, true);
                    }
                }
                if (teamsFragment == null) {
                    // The recursive call records STATE_CHOSE_AFFILIATIONS, and the return keeps
                    // the assignment below from overwriting it.
                    doState(STATE_CHOSE_AFFILIATIONS);
                    return;
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.content, teamsFragment).commit();
                binding.primaryBtn.setVisibility(View.VISIBLE);
                binding.primaryBtn.setText(R.string.swipe_select_confirm_teams);
                binding.secondaryBtn.setVisibility(View.GONE);
                break;
            case STATE_CHOSE_AFFILIATIONS:
                if (affiliationsFragment == null) {
                    //get the demographics to show
                    Segment segment = new SegmentManager(this).buildSegmentsFor(UiUtil.SegmentType.DEMOGRAPHICS, false);
                    // With no demographic items, affiliationsFragment stays null and onboarding
                    // ends at once through endTextOnClick.
                    if (!segment.isEmpty()) {
                        affiliationsFragment = SegmentFragment.newInstance(segment, true);
                    }
                }
                if (affiliationsFragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, affiliationsFragment).commit();
                    binding.primaryBtn.setVisibility(View.VISIBLE);
                    binding.primaryBtn.setText(R.string.swipe_select_lets_go);
                    binding.secondaryBtn.setVisibility(View.GONE);
                } else {
                    endTextOnClick();
                }
                break;
            case STATE_GUEST_FLOW_CHOSE_STATE:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, guestFlowFragment).commit();
                break;
            case STATE_GUEST_FLOW_SCHOOL_SEARCH:
                // A new search fragment is built on each visit, unlike the cached fragments.
                guestFlowSchoolSearchFragment = new SnapMobileAppGuestFlowSchoolSearchFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content, guestFlowSchoolSearchFragment).commit();
                break;
            case STATE_GUEST_FLOW_CHOOSE_TEAM:
                // The guest path follows every team and the fan demographic, then completes.
                saveAllTeams();
                saveFanDemographic();
                endTextOnClick();
                break;
            case STATE_INTRO_PAGE:
                // Any return to the intro page clears the skip-to-login mark.
                skippedToLogin = false;
                getSupportFragmentManager().beginTransaction().replace(R.id.content, introFragment).commit();
                break;
            case STATE_PICK_PARTICIPANT_TYPE:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, pickTypeFragment).commit();
                break;
            case STATE_FINISH:
                saveFanDemographic();
                endTextOnClick();
                break;
            case STATE_CREATE_ACCOUNT:
                SnapMobileAppOnboardingWebView webViewCreateAccount = App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT") ?
                        getWebView("https://accounts.staging.fundraising.example/signup?consumer=sma") :
                        getWebView("https://accounts.fundraising.example/signup?consumer=sma");
                getSupportFragmentManager().beginTransaction().replace(R.id.content, webViewCreateAccount).commit();
                break;
            case STATE_SCHOOL_SEARCH_NOT_ACTIVE:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, schoolNotActiveFragment).commit();
                break;
            case STATE_PARTICIPANT_LEADER_STATE_SEARCH:
            case STATE_GUARDIAN_STATE_SEARCH:
                // The state-pick fragment is shared by the guest, guardian and participant/leader
                // searches.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, guestFlowFragment).commit();
                break;
            case STATE_GUARDIAN_SCHOOL_SEARCH:
            case STATE_PARTICIPANT_LEADER_SCHOOL_SEARCH:
                guestFlowSchoolSearchFragment = new SnapMobileAppGuestFlowSchoolSearchFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content, guestFlowSchoolSearchFragment).commit();
                break;
            case STATE_GUARDIAN_FOLLOW_TEAMS:
                // The segment is built on every visit to check its size. It is turned into a
                // fragment only when teamsFragment is still null, and that fragment is shared with
                // STATE_CHOSE_TEAMS.
                Segment segment = new SegmentManager(this).buildSegmentsFor(UiUtil.SegmentType.EVENT_TYPES, false);
                if (segment.getSegmentItems().size() == 1) {
                    //a single team needs no selection screen
                    break;
                }
                if (teamsFragment == null && !segment.isEmpty()) {
                    //get the teams to show
                    for (int i = 0; i < segment.getSegmentItems().size(); i++) {
                        segment.getSegmentItems().get(i).setSelected(false);
                    }
                    teamsFragment = SegmentFragment.newInstance(segment, true);
                }
                if (teamsFragment == null) {
                    // With no teams at all, onboarding finishes. The return keeps STATE_FINISH as
                    // the recorded state.
                    doState(STATE_FINISH);
                    return;
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.content, teamsFragment).commit();
                binding.primaryBtn.setVisibility(View.VISIBLE);
                binding.primaryBtn.setText(R.string.swipe_select_confirm_teams);
                binding.secondaryBtn.setVisibility(View.GONE);
                break;
            case STATE_PARTICIPANT_LEADER_DECIDE_WHERE_TO_GO:
                gotoLoggedInFinalScreen();
                break;
            case STATE_PARTICIPANT_LEADER_LOGIN:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, ssoLogin).commit();
                break;
            default:
                break;

        }
        // Recorded after the fragment transaction, so each transition switch sees the screen that
        // was last requested.
        currentState = state;
    }
}
