/*
 * Drives a school switch: doSwap sets the current app id, then doAwsCalls runs two AwsCallManager
 * batches in order. The first fetches the school configuration and API keys, and the second the
 * content that the newly stored school's features call for. Every outcome ends in finished, which
 * reports to highLevelCallback, so that callback should be set before doSwap. Static helpers fetch
 * the configurations of a list of schools, counting down until all fetches have ended, and refresh
 * the user's other schools.
 */
package com.ixmerex.fan.app.utils;

import android.content.Context;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.model.realm.ModelEnum;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Switches the app to another school and loads its data, downloads the schools of the app
 * switcher and deletes a school's data.
 */
public class SwapAppIdUtils {

    public interface SwapAppIdCallback {
        void onFailure();

        void onSuccess();
    }

    private final Context context;
    /**
     * May stay null, and results are then dropped.
     */
    private SwapAppIdCallback highLevelCallback;

    public SwapAppIdUtils(Context context) {
        this.context = context;
    }

    public void setHighLevelCallback(SwapAppIdCallback highLevelCallback) {
        this.highLevelCallback = highLevelCallback;
    }

    /**
     * Makes the school the one in use and loads its data; the callback hears whether that worked.
     */
    public void doSwap(String appId) {
        // Set first, so every call below and every App.dataService read targets the new school.
        App.setCurrentAppId(appId);
        doAwsCalls();
    }

    /**
     * Loads the data of the school in use: its configuration and keys first, then what its
     * features call for.
     */
    public void doAwsCalls() {
        // When offline the swap fails at once, through the same callback, without touching the
        // network.
        if (!App.isConnected(context)) {
            finished(false);
            return;
        }
        AwsCallManager callManager = new AwsCallManager(context);
        // First batch; the second batch's choices depend on the school this one stores.
        callManager.addCall(EndpointService.SCHOOL_CALL_TYPE);
        callManager.addCall(EndpointService.API_KEYS_CALL_TYPE);
        callManager.doCalls(new AwsCallManager.CallManagerCallback() {
            @Override
            public void onSuccess() {
                // Read only after the first batch succeeded, so the feature checks see the new
                // school's flags. With no school stored, every optional call is skipped.
                School school = App.dataService().fetchSchool();
                // The same manager is reused for the second batch, and clearing drops the two
                // finished calls so they are not sent again.
                callManager.clear();
                callManager.addCall(EndpointService.HOME_SCREEN_EVENTS_TYPE);
                callManager.addCall(EndpointService.EVENTS_CALL_TYPE);
                // Team groups, affiliations and social-media configuration are fetched only for
                // schools with those features on.
                if (EnabledFeaturesUtil.isTeamGroupsEnabled(school)) {
                    callManager.addCall(EndpointService.TEAM_GROUPS);
                }
                callManager.addCall(EndpointService.TEAMS_CALL_TYPE);
                callManager.addCall(EndpointService.ARENAS_CALL_TYPE);
                if (EnabledFeaturesUtil.isAffiliationsEnabled(school)) {
                    callManager.addCall(EndpointService.AFFILIATIONS_CALL_TYPE);
                }
                if (EnabledFeaturesUtil.isSocialMediaEnabled(school)) {
                    callManager.addCall(EndpointService.SOCIAL_MEDIA_CONFIGURATION_TYPE);
                }
                callManager.addCall(EndpointService.TICKETING_CALL_TYPE);
                callManager.addCall(EndpointService.PLACES_CALL_TYPE);
                callManager.addCall(EndpointService.SPONSORS_CALL_TYPE);
                callManager.addCall(EndpointService.PROMO_CALL_TYPE);
                callManager.addCall(EndpointService.STRINGS_CALL_TYPE);
                callManager.doCalls(new AwsCallManager.CallManagerCallback() {
                    @Override
                    public void onSuccess() {
                        // Only the second batch's result reaches the caller as success.
                        finished(true);
                    }

                    @Override
                    public void onFailure(String message) {
                        finished(false);
                    }

                    @Override
                    public void onUpdate(String message) {
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // A failed first batch stops here, and the second batch is never started.
                finished(false);
            }

            @Override
            public void onUpdate(String message) {
            }
        });
    }

    private void finished(boolean success) {
        // With no callback set, the outcome is silently dropped.
        if (highLevelCallback == null) {
            return;
        }
        if (success) {
            highLevelCallback.onSuccess();
        } else {
            highLevelCallback.onFailure();
        }
    }

    /**
     * Deletes everything stored for the school.
     */
    public void deleteDataForApp(Context context, String schoolId) {
        for (ModelEnum model : ModelEnum.values()) {
            // An empty keep-list means nothing is kept, so every row of each model type for that
            // school is removed.
            App.dataService().deleteByTypeAndNotInList(model.getClazz(), new ArrayList<>(), schoolId);
        }
    }

    /**
     * Fetches each school's configuration; the callback, if any, runs once every fetch has ended.
     */
    public static void DownloadSchoolByIDs(Context context, List<String> schoolIds,
                                           SnapAccountManager.DownloadUserSchoolsDataCallback callback) {
        // With an empty list the callback runs at once, since no fetch would ever count down to
        // zero.
        if (schoolIds.isEmpty()) {
            if (callback != null) {
                callback.finished();
            }
            return;
        }
        EndpointService endpointService = new EndpointService(context);
        // One count per school; duplicates in the list count separately.
        AtomicInteger remaining = new AtomicInteger(schoolIds.size());
        AwsCallManager.CallManagerCallback oneDone = new AwsCallManager.CallManagerCallback() {
            @Override
            public void onSuccess() {
                ended();
            }

            @Override
            public void onFailure(String message) {
                ended();
            }

            @Override
            public void onUpdate(String message) {
            }

            private void ended() {
                // Success and failure both count down, so one failed fetch does not keep the
                // callback from running. The fetch that reaches 0 calls it once.
                if (remaining.decrementAndGet() == 0 && callback != null) {
                    callback.finished();
                }
            }
        };
        for (String schoolId : schoolIds) {
            endpointService.adHocSchoolFetch(schoolId, oneDone);
        }
    }

    /**
     * Refreshes the schools the user joined on this device ("sma_school_list"), but the one in use.
     */
    public static void DownloadOtherSchools(Context context) {
        // Copied because the set from preferences must not be changed, and remove is called on it
        // next.
        Set<String> schoolIds = new HashSet<>(context.getSharedPreferences("sma_school_list_info", Context.MODE_PRIVATE)
                .getStringSet("sma_school_list", new HashSet<>()));
        // The school in use is left out of this refresh.
        schoolIds.remove(App.getCurrentAppId());
        DownloadSchoolByIDs(context, new ArrayList<>(schoolIds), null);
    }
}
