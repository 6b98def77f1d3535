/*
 * Wraps the app's calls to its backend REST service: the constructor builds one OkHttp client and
 * Retrofit proxy, and each public method checks connectivity and the data-call switch before a
 * private overload enqueues the request with a retry counter. Attempts that end in status 429, a
 * 5xx status or a socket timeout are rebuilt and run again through retryLater with a doubling
 * delay; other failures go straight to the caller's callback. doAwsCallByType maps a type string
 * to an endpoint, tags the response with that string and, through cleanUpOldRecords, prunes stale
 * local records before it reports success. An interceptor stamps every request with key, school,
 * install and platform headers.
 */
package com.ixmerex.fan.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixmerex.fan.R;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.account.callbacks.AuthenticationCallback;
import com.ixmerex.fan.app.account.callbacks.SnapSSOAuthenticationCallback;
import com.ixmerex.fan.app.account.model.AccountDeletionData;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.account.model.AuthenticationInfo;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.account.model.ResetPasswordInfo;
import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.model.DoubleTypeAdapter;
import com.ixmerex.fan.model.IntTypeAdapter;
import com.ixmerex.fan.model.LongTypeAdapter;
import com.ixmerex.fan.model.RealmIntegerListAdapter;
import com.ixmerex.fan.model.RealmStringListAdapter;
import com.ixmerex.fan.model.aws.FeedbackData;
import com.ixmerex.fan.model.aws.FeedbackDiagnostics;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.ApiKeys;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.ModelEnum;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.ixmerex.fan.model.realm.RealmString;
import com.ixmerex.fan.model.realm.StatTuple;
import com.ixmerex.fan.model.rewards.RedeemPrizeInfo;
import com.ixmerex.fan.model.rewards.RewardsCheckInData;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfo;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfoNonRewards;
import com.ixmerex.fan.service.aws.AccountProfileSerializer;
import com.ixmerex.fan.service.aws.AwsApi;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;
import com.ixmerex.fan.service.aws.AwsResponseDeserializer;
import com.ixmerex.fan.service.aws.RaiseCodeValidationCallback;
import com.ixmerex.fan.service.aws.SMAGuestFlowSchoolSearchCallback;
import com.ixmerex.fan.service.aws.SearchCallback;
import com.ixmerex.fan.service.aws.SearchResponse;
import com.ixmerex.fan.service.aws.SearchResponseDeserializer;
import com.ixmerex.fan.service.aws.SnapCodeValidationCallback;
import com.fullstory.FS;
import com.google.common.base.Strings;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import logging.Logger;

/**
 * This is the main implementation class for accessing the AWS server endpoint.
 */
public class EndpointService {
    /**
     * Type keys. doAwsCallByType matches them ignoring case to pick an endpoint, responses are
     * tagged with them, failures report them, and cleanUpOldRecords switches on them by exact
     * value. Because they serve as switch case labels they must stay compile-time constants with
     * distinct values.
     */
    public final static String ACCOUNT_DELETE_PROFILE = "delete account profile";
    public static final String ACCOUNT_PROFILE_CALL_TYPE = "account profile";
    public static final String ACCOUNT_PROFILE_UPDATE = "update account profile";
    public static final String ACT_DETAIL_CALL_TYPE = "act detail";
    public static final String FAN_GUIDE_INFO_CALL_TYPE = "fan guide cards";
    public final static String APP_COLORS_TYPE = "Application colors type";
    public final static String API_KEYS_CALL_TYPE = "api configuration";
    public final static String BUILT_IN_API_KEYS_CALL_TYPE = "api configurations";
    public final static String BUILT_IN_SCHOOL_CALL_TYPE = "more school configuration";
    public final static String APP_CONFIGURATION_TYPE = "app configuration";
    public final static String CUE_CONFIG_CALL_TYPE = "light show configuration";
    public final static String ALTERNATE_REALITY_CONFIG_CALL_TYPE = "alternate reality configuration";
    public final static String ARENAS_CALL_TYPE = "arenas";
    public final static String AFFILIATIONS_CALL_TYPE = "affiliations configuration";
    public final static String COACH_BY_ID_CALL_TYPE = "coach detail";
    public final static String DFP_CONFIG_CALL_TYPE = "dfp configuration";
    /**
     * Error code that redeemPrizeDuplicateError looks for in the errors array of a 429 body.
     */
    public final static String DUPLICATE_REDEMPTION_ERROR = "DuplicatePrizeRedemptionException";
    public static final String ON_DEMAND_VIDEO = "on-demand videos";
    public static final String DETAIL_GUIDE_NODES = "detail guides";
    public final static String EVENTS_CALL_TYPE = "events";
    public static final String FAQ_CALL_TYPE = "FAQ";
    public static final String GAME_DETAIL_CALL_TYPE = "game detail";
    /**
     * Value of the top-level code field in a redeem-prize error body that makes redeemPrize report
     * this string instead of the HTTP reason phrase, so callers can branch on it.
     */
    public final static String INSUFFICENT_POINTS_ERROR = "InsufficientPointsException";
    public static final String INVENTORY_CALL_TYPE = "inventories";
    public static final String MAP_OVERLAYS_CALL_TYPE = "map overlays";
    public static final String PLACE_BY_ID_CALL_TYPE = "place by id";
    public static final String PLACES_CALL_TYPE = "places";
    public final static String PLAYER_BY_ID_CALL_TYPE = "player detail";
    public final static String HOME_SCREEN_EVENTS_TYPE = "home screen events";
    public static final String PROMO_CALL_TYPE = "promotions";
    public static final String PROMO_DETAILS_CALL_TYPE = "promo detail";
    public static final String REWARDS_INVENTORY_CALL_TYPE = "rewards inventory";
    public static final String REWARDS_LEADER_BOARD_CALL_TYPE = "rewards leader board";
    public static final String REWARDS_TRANSACTIONS_CALL_TYPE = "rewards transactions";
    public static final String REWARDS_CHECK_IN_CALL_TYPE = "rewards checkin";
    public static final String REWARDABLE_POINTS_CALL_TYPE = "rewards point sources";
    public static final String REWARDS_CONFIGURATION_TYPE = "rewards configuration";
    public static final String REWARDS_OPPORTUNITY = "rewards opportunity";
    public static final String REWARDS_REDEEM_PRIZE = "redeem a prize";
    public static final String REWARDS_SUBMIT_TRIVIA = "triva game submission";
    public static final String SCHOOL_CALL_TYPE = "school configuration";
    public final static String SEARCH_CALL_TYPE = "search";
    public static final String SECTIONS_CALL_TYPE = "sections";
    public final static String SOCIAL_MEDIA_CONFIGURATION_TYPE = "social media configuration";
    public static final String SPONSORS_CALL_TYPE = "sponsors";
    public static final String STATUS_CALL_TYPE = "App Status";
    public final static String STRINGS_CALL_TYPE = "app localization information";
    public static final String TEAMS_CALL_TYPE = "teams";
    public static final String TEAM_DETAIL_CALL_TYPE = "team detail";
    public static final String TEAM_GROUPS = "team groups";
    public static final String TICKETING_CALL_TYPE = "ticketing info";
    public static final String TRIVIA_GAME_CALL_TYPE = "trivia games";
    /**
     * Message passed to the callback when a trivia submission fails with a status that is neither
     * retried nor 401.
     */
    public static final String UNABLE_TO_SUBMIT_TRIVIA = "UnableToSubmitTrivia";
    public static final String FORGOT_PASSWORD_TYPE = "forgot password";
    public final static String SSO_USER_INFO_CALL_TYPE = "sso user info";
    /**
     * doAwsCallByType does not dispatch this type; it appears as a case in cleanUpOldRecords,
     * where it does no pruning.
     */
    public static final String POST_GENERAL_FEEDBACK = "post general feedback";

    /**
     * Seconds, applied separately to the connect, read and write timeouts in the constructor; a
     * timed-out socket surfaces as SocketTimeoutException, which the callbacks treat as retryable.
     */
    private static final int TIMEOUT = 60;
    /**
     * Count of retries after the first attempt. Attempts 0 to 4 may schedule another and attempt 5
     * reports failure, so one request is sent at most six times.
     */
    private final static int MAX_RETRIES = 5;
    private final static double RETRY_WAIT = 0.2;
    /**
     * Static, but reassigned by every constructor call; each client keeps the interceptor instance
     * it was built with, so a later instance does not change the headers of an earlier one.
     */
    private static Interceptor HEADER_INTERCEPTOR;

    /**
     * Latest search Call. It is replaced on every search attempt, retries included, so
     * cancelCurrentSearchCall reaches only the most recent one.
     */
    private Call currentSearchCall;
    /**
     * Cached by buildGsonAdapter.
     */
    private Gson gson;
    /**
     * Sent as the fanx-install-id header; it keeps this placeholder until the installation id
     * lookup started in the constructor succeeds.
     */
    private String instanceID = "unknown";

    /**
     * Used for connectivity checks, account managers, string resources, preferences and
     * broadcasts.
     */
    private final Context context;
    /**
     * Retrofit proxy created once in the constructor; every request method goes through it.
     */
    private final AwsApi awsApi;

    /**
     * Fetches a school by id only to learn whether the request succeeds, and the response body is
     * not passed on. When offline or when data calls are switched off it returns without calling
     * the callback at all.
     */
    public void adHocSchoolFetch(final String schoolId, AwsCallManager.CallManagerCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            adHocSchoolFetch(schoolId, callback, 0);
        }
    }

    /**
     * Each attempt builds a fresh Call because a Retrofit Call can run only once. The retry lambda
     * re-enters this overload with the counter raised, so retries skip the connectivity check that
     * the public entry makes.
     */
    private void adHocSchoolFetch(final String schoolId, final AwsCallManager.CallManagerCallback callback, final int retryAttemptNum) {
        try {
            final Call<AwsResponse> call =
                    awsApi.getSchool(schoolId);

            call.enqueue(new Callback<AwsResponse>() {
                @Override
                public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                    // The request id and function name headers are logged for every response,
                    // success or not, so log lines can be matched to server calls.
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Authenticate post response headers: id = " + requestId + " name = " + functionName);

                    // Codes below 300 count as success here and in every other request method of
                    // this class.
                    if (response.code() < 300) {
                        callback.onSuccess();
                    } else if (shouldRetry(response.code())) {
                        if (retryAttemptNum < MAX_RETRIES) {
                            // Wait before trying again...
                            retryLater(retryAttemptNum, () -> adHocSchoolFetch(schoolId, callback, retryAttemptNum + 1));
                        } else {
                            callback.onFailure(response.message());
                        }
                    } else {
                        // For any other status the error body is scanned for the substring
                        // BadRequestException. If it is found the failure carries that word;
                        // otherwise, or if the body can't be read, the message stays blank.
                        String errorMsg = "";

                        try {
                            String errorBody = response.errorBody().string();
                            if (errorBody.indexOf("BadRequestException") > -1) {
                                errorMsg = "BadRequestException";
                            }
                        } catch (Exception ex) {
                            Logger.debug("Unable to get the error message body");
                        }

                        callback.onFailure(errorMsg);
                    }
                }

                @Override
                public void onFailure(Call<AwsResponse> call, Throwable t) {
                    // Only a SocketTimeoutException is retried; any other transport error, such as
                    // a refused connection, goes straight to the callback with its message.
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> adHocSchoolFetch(schoolId, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            // Catches anything thrown while building or enqueuing the call. Exceptions thrown
            // later inside the callbacks run outside this try and are not caught here.
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Logs in with the given credentials; nothing happens and no callback fires when offline or
     * when data calls are off.
     */
    public void authenticate(AuthenticationInfo info, AuthenticationCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            authenticate(info, callback, 0);
        }
    }

    /**
     * Follows the same retry pattern as adHocSchoolFetch, but success passes the parsed
     * AuthenticationResponse and every non-retryable status reports the HTTP reason phrase.
     */
    private void authenticate(final AuthenticationInfo info, final AuthenticationCallback callback, final int retryAttemptNum) {
        try {
            final Call<AuthenticationResponse> call =
                    awsApi.authenticate(info);

            call.enqueue(new Callback<AuthenticationResponse>() {
                @Override
                public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Authenticate post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> authenticate(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<AuthenticationResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> authenticate(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Registers a new account; it does nothing when offline or when data calls are off.
     */
    public void createAccount(AuthenticationInfo info, AuthenticationCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            createAccount(info, callback, 0);
        }
    }

    /**
     * Unlike authenticate, error statuses that are not retryable are reduced to
     * BadRequestException or a blank message taken from the error body. A retryable status that
     * runs out of attempts reports the reason phrase.
     */
    private void createAccount(final AuthenticationInfo info, final AuthenticationCallback callback, final int retryAttemptNum) {
        try {
            final Call<AuthenticationResponse> call =
                    awsApi.createAccount(info);

            call.enqueue(new Callback<AuthenticationResponse>() {
                @Override
                public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Authenticate post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code())) {
                        if (retryAttemptNum < MAX_RETRIES) {
                            // Wait before trying again...
                            retryLater(retryAttemptNum, () -> createAccount(info, callback, retryAttemptNum + 1));
                        } else {
                            callback.onFailure(response.message());
                        }
                    } else {
                        String errorMsg = "";

                        try {
                            String errorBody = response.errorBody().string();
                            if (errorBody.indexOf("BadRequestException") > -1) {
                                errorMsg = "BadRequestException";
                            }
                        } catch (Exception ex) {
                            Logger.debug("Unable to get the error message body");
                        }

                        callback.onFailure(errorMsg);
                    }
                }

                @Override
                public void onFailure(Call<AuthenticationResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> createAccount(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Deletes the signed-in user's account, authorised with the stored token.
     */
    public void deleteAccount(AccountDeletionData info, AwsCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            deleteAccount(info, callback, 0);
        }
    }

    /**
     * The Basic token is read on every attempt, so a retry sends whatever token AccountManager
     * holds at that moment.
     */
    private void deleteAccount(final AccountDeletionData info, final AwsCallback callback, final int retryAttemptNum) {
        try {
            String token = "Basic " + AccountManager.getInstance(context).getToken();
            final Call<AwsResponse> call =
                    awsApi.deleteUser(token, info);

            call.enqueue(new Callback<AwsResponse>() {
                @Override
                public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                    if (response.code() < 300) {
                        // Success tags the body with ACCOUNT_DELETE_PROFILE, which lets the
                        // callback tell which call the body belongs to.
                        response.body().setTag(ACCOUNT_DELETE_PROFILE);
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> deleteAccount(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(ACCOUNT_PROFILE_UPDATE, response.message());
                    }
                }

                @Override
                public void onFailure(Call<AwsResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> deleteAccount(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(REWARDS_REDEEM_PRIZE, t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(ACCOUNT_PROFILE_UPDATE, e.getMessage());
        }
    }

    // This method takes the type of call as a string and executes the
    // proper API call for that type. All inputs used for calls must
    // be passed in via the optional parameters so they can be used correctly.
    public void doAwsCallByType(String type, AwsCallback callback, Object... optionalInputs) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            doAwsCallByType(type, callback, 0, optionalInputs);
        }
    }

    /**
     * Some types need an argument. The detail types (promo, act, game, team, place, player, coach)
     * need a String id in optionalInputs[0], and rewards check-in needs a RewardsCheckInData
     * there. A missing or wrongly typed input throws, and the outer catch turns that into
     * onFailure for the type; for example, PROMO_DETAILS_CALL_TYPE with no inputs fails with an
     * ArrayIndexOutOfBoundsException message.
     */
    private void doAwsCallByType(final String type, final AwsCallback callback, final int retryAttemptNum, Object... optionalInputs) {
        try {
            // Stays null for an unknown type; then nothing is sent and the callback is never
            // called.
            Call<AwsResponse> call = null;
            // schoolId is the built-in app id and currentSchoolId is the user's chosen app. Some
            // types below deliberately use the built-in one, for example rewards configuration,
            // sections and app configuration, so switching schools does not change those calls.
            String schoolId = App.builtInAppId();
            // Both ids are read again on every attempt, so a retry that runs after the user
            // switches schools targets the new school.
            String currentSchoolId = App.getCurrentAppId();

            // Matching ignores case, so promotions and PROMOTIONS pick the same endpoint.
            if (type.equalsIgnoreCase(EVENTS_CALL_TYPE)) {
                call = awsApi.getEvents(currentSchoolId);
            } else if (type.equalsIgnoreCase(TEAMS_CALL_TYPE)) {
                call = awsApi.getTeams(currentSchoolId);
            } else if (type.equalsIgnoreCase(PROMO_CALL_TYPE)) {
                call = awsApi.getPromos(currentSchoolId);
            } else if (type.equalsIgnoreCase(PROMO_DETAILS_CALL_TYPE)) {
                // The id is cast from optionalInputs[0]; the other detail types below read their
                // id the same way.
                call = awsApi.getPromoDetail(currentSchoolId, (String) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(ACT_DETAIL_CALL_TYPE)) {
                call = awsApi.getEventDetail(currentSchoolId, (String) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(GAME_DETAIL_CALL_TYPE)) {
                call = awsApi.getGameDetail(currentSchoolId, (String) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(DETAIL_GUIDE_NODES)) {
                call = awsApi.getDetailGuides(currentSchoolId);
            } else if (type.equalsIgnoreCase(TEAM_DETAIL_CALL_TYPE)) {
                call = awsApi.getTeamDetail(currentSchoolId, (String) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(REWARDS_CONFIGURATION_TYPE)) {
                call = awsApi.getRewardsConfiguration(schoolId);
            } else if (type.equalsIgnoreCase(ACCOUNT_PROFILE_CALL_TYPE)) {
                // Types that act for the user send the stored account token with a Basic prefix.
                String token = "Basic " + AccountManager.getInstance(context).getToken();
                call = awsApi.getUserData(token);
            } else if (type.equalsIgnoreCase(REWARDS_INVENTORY_CALL_TYPE)) {
                String token = "Basic " + AccountManager.getInstance(context).getToken();
                // The prize and leader board requests combine the current app id with the user's
                // token.
                call = awsApi.getPrizes(currentSchoolId, token);
            } else if (type.equalsIgnoreCase(REWARDS_LEADER_BOARD_CALL_TYPE)) {
                String token = "Basic " + AccountManager.getInstance(context).getToken();
                call = awsApi.getLeaderBoard(currentSchoolId, token);
            } else if (type.equalsIgnoreCase(REWARDS_TRANSACTIONS_CALL_TYPE)) {
                String token = "Basic " + AccountManager.getInstance(context).getToken();
                call = awsApi.getUserTransactions(token);
            } else if (type.equalsIgnoreCase(FAN_GUIDE_INFO_CALL_TYPE)) {
                call = awsApi.getFanGuideInfo(currentSchoolId);
            } else if (type.equalsIgnoreCase(REWARDS_CHECK_IN_CALL_TYPE)) {
                String token = "Basic " + AccountManager.getInstance(context).getToken();
                call = awsApi.doCheckIn(token, (RewardsCheckInData) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(REWARDS_OPPORTUNITY)) {
                call = awsApi.getRewardableOpportunities(currentSchoolId);
            } else if (type.equalsIgnoreCase(PLACES_CALL_TYPE)) {
                call = awsApi.getPlaces(currentSchoolId);
            } else if (type.equalsIgnoreCase(PLACE_BY_ID_CALL_TYPE)) {
                call = awsApi.getPlaceById(currentSchoolId, (String) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(SECTIONS_CALL_TYPE)) {
                call = awsApi.getSections(schoolId);
            } else if (type.equalsIgnoreCase(PLAYER_BY_ID_CALL_TYPE)) {
                call = awsApi.getPlayerById(currentSchoolId, (String) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(SPONSORS_CALL_TYPE)) {
                call = awsApi.getSponsors(currentSchoolId);
            } else if (type.equalsIgnoreCase(ARENAS_CALL_TYPE)) {
                call = awsApi.getArenas(currentSchoolId);
            } else if (type.equalsIgnoreCase(INVENTORY_CALL_TYPE)) {
                call = awsApi.getInventory(currentSchoolId);
            } else if (type.equalsIgnoreCase(REWARDABLE_POINTS_CALL_TYPE)) {
                String token = "Basic " + AccountManager.getInstance(context).getToken();
                // Rewardable points are requested for the built-in app id, not the current one.
                call = awsApi.getRewardablePoints(schoolId, token);
            } else if (type.equalsIgnoreCase(SOCIAL_MEDIA_CONFIGURATION_TYPE)) {
                call = awsApi.getSocialMedia(currentSchoolId);
            } else if (type.equalsIgnoreCase(ALTERNATE_REALITY_CONFIG_CALL_TYPE)) {
                // The alternate reality and light show configurations also use the built-in id.
                call = awsApi.getAlternateCallConfig(schoolId);
            } else if (type.equalsIgnoreCase(CUE_CONFIG_CALL_TYPE)) {
                call = awsApi.getCueConfig(schoolId);
            } else if (type.equalsIgnoreCase(SCHOOL_CALL_TYPE)) {
                call = awsApi.getSchool(currentSchoolId);
            } else if (type.equalsIgnoreCase(DFP_CONFIG_CALL_TYPE)) {
                call = awsApi.getDfpConfiguration(currentSchoolId);
            } else if (type.equalsIgnoreCase(AFFILIATIONS_CALL_TYPE)) {
                call = awsApi.getAffiliations(currentSchoolId);
            } else if (type.equalsIgnoreCase(API_KEYS_CALL_TYPE)) {
                call = awsApi.getApiKeys(currentSchoolId);
            } else if (type.equalsIgnoreCase(BUILT_IN_API_KEYS_CALL_TYPE)) {
                // Same endpoint as API_KEYS_CALL_TYPE, but asked for with the built-in app id
                // instead of the current one.
                call = awsApi.getApiKeys(schoolId);
            } else if (type.equalsIgnoreCase(APP_CONFIGURATION_TYPE)) {
                call = awsApi.getAppConfiguration(schoolId);
            } else if (type.equalsIgnoreCase(TRIVIA_GAME_CALL_TYPE)) {
                call = awsApi.getTriviaGames(currentSchoolId);
            } else if (type.equalsIgnoreCase(FAQ_CALL_TYPE)) {
                call = awsApi.getFaq(currentSchoolId);
            } else if (type.equalsIgnoreCase(ON_DEMAND_VIDEO)) {
                call = awsApi.getOnDemandVideos(currentSchoolId);
            } else if (type.equalsIgnoreCase(TEAM_GROUPS)) {
                call = awsApi.getTeamGroups(currentSchoolId);
            } else if (type.equalsIgnoreCase(TICKETING_CALL_TYPE)) {
                call = awsApi.getTicketing(currentSchoolId);
            } else if (type.equalsIgnoreCase(HOME_SCREEN_EVENTS_TYPE)) {
                call = awsApi.getHomeScreenEvents(currentSchoolId);
            } else if (type.equalsIgnoreCase(COACH_BY_ID_CALL_TYPE)) {
                call = awsApi.getCoachById(currentSchoolId, (String) optionalInputs[0]);
            } else if (type.equalsIgnoreCase(STRINGS_CALL_TYPE)) {
                call = awsApi.getStrings(currentSchoolId);
            } else if (type.equalsIgnoreCase(MAP_OVERLAYS_CALL_TYPE)) {
                call = awsApi.getMapOverlays(currentSchoolId);
            } else if (type.equalsIgnoreCase(APP_COLORS_TYPE)) {
                call = awsApi.getColors(currentSchoolId);
            } else if (type.equals(SSO_USER_INFO_CALL_TYPE)) {
                SnapAccountManager accountManager = SnapAccountManager.getInstance(context);
                call = awsApi.getSnapSSOUserInfo("Bearer " +
                        accountManager.getToken(), accountManager.getRefreshToken());
            } else if (type.equalsIgnoreCase(BUILT_IN_SCHOOL_CALL_TYPE)) {
                // Same endpoint as SCHOOL_CALL_TYPE, aimed at the built-in app.
                call = awsApi.getSchool(App.builtInAppId());
            }

            if (call != null) {
                call.enqueue(new Callback<AwsResponse>() {
                    @Override
                    public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                        // Only check-in responses have their request headers logged.
                        if (type.equalsIgnoreCase(REWARDS_CHECK_IN_CALL_TYPE)) {
                            String requestId = response.headers().get("fanx-api-request-id");
                            String functionName = response.headers().get("fanx-api-function-name");
                            DiagnosticLogger.log("Rewards Check in post response headers: id = " + requestId + " name = " + functionName);
                        }

                        if (response.code() < 300) {
                            // The tag lets the callback know which type the body answers. Cleanup
                            // runs before onSuccess, so local storage is already pruned when the
                            // caller reacts.
                            response.body().setTag(type);
                            // cleanUpOldRecords matches type with a string switch, which is
                            // case-sensitive, so pruning happens only when the caller passed the
                            // constant's exact spelling.
                            cleanUpOldRecords(type, response.body());
                            callback.onSuccess(response.body());
                        } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                            // Wait before trying again...
                            // Retries pass the same optionalInputs, so a retried call targets the
                            // same id or payload.
                            retryLater(retryAttemptNum, () -> doAwsCallByType(type, callback, retryAttemptNum + 1, optionalInputs));
                        } else {
                            // A 401 on the SSO user info call with no reason phrase is reported
                            // with the localized login error instead.
                            if (response.code() == 401 && type.equalsIgnoreCase(SSO_USER_INFO_CALL_TYPE) &&
                                    Strings.isNullOrEmpty(response.message())) {
                                callback.onFailure(type, context.getString(R.string.login_account_error));
                            } else {
                                // Other 401s are logged as an API key error, except for account
                                // profile and rewards transactions, which skip that logging. In
                                // every case on this path the callback gets the reason phrase.
                                if (response.code() == 401 && !type.equalsIgnoreCase(ACCOUNT_PROFILE_CALL_TYPE) &&
                                    !type.equalsIgnoreCase(REWARDS_TRANSACTIONS_CALL_TYPE)) {
                                    RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.submit_feedback_error);
                                    Logger.error("doAwsCallByType - API key error.");
                                    DiagnosticLogger.log("doAwsCallByType - API key error.");
                                }

                                callback.onFailure(type, response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AwsResponse> call, Throwable t) {
                        if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                            // Wait before trying again...
                            retryLater(retryAttemptNum, () -> doAwsCallByType(type, callback, retryAttemptNum + 1, optionalInputs));
                        } else {
                            callback.onFailure(type, t.getMessage());
                        }
                    }
                });
            }
        } catch (Throwable e) {
            callback.onFailure(type, e.getMessage());
        }
    }

    /**
     * Searches the current app's content; it does nothing when offline or when data calls are off.
     */
    public void doSearch(String query, SearchCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            doSearch(query, callback, 0);
        }
    }

    /**
     * Each attempt stores its Call in currentSearchCall before enqueuing, so
     * cancelCurrentSearchCall can stop it, even a retry attempt that is in flight.
     */
    private void doSearch(final String query, final SearchCallback callback, final int retryAttemptNum) {
        try {
            // The search always targets the current app id, read again on each attempt.
            currentSearchCall = awsApi.getSearch(App.getCurrentAppId(), query);
            currentSearchCall.enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    if (response.code() < 300) {
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> doSearch(query, callback, retryAttemptNum+1));
                    } else {
                        // A 401 is only logged: the callback gets neither onSuccess nor onFailure,
                        // so a caller waiting on it will get no reply for that search.
                        if (response.code() == 401) {
                            Logger.error("DoSearch - API key error.");
                            DiagnosticLogger.log("DoSearch - API key error.");
                        } else {
                            callback.onFailure(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> doSearch(query, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Asks the backend to start a password reset for the given info.
     */
    public void forgotPassword(ResetPasswordInfo info, AwsCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            forgotPassword(info, callback, 0);
        }
    }

    /**
     * Failures are reported under FORGOT_PASSWORD_TYPE; the successful body is passed on without a
     * tag.
     */
    private void forgotPassword(final ResetPasswordInfo info, final AwsCallback callback, final int retryAttemptNum) {
        try {
            final Call<AwsResponse> call =
                    awsApi.forgotPassword(info);

            call.enqueue(new Callback<AwsResponse>() {
                @Override
                public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Authenticate post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> forgotPassword(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(FORGOT_PASSWORD_TYPE, response.message());
                    }
                }

                @Override
                public void onFailure(Call<AwsResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> forgotPassword(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(FORGOT_PASSWORD_TYPE, t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(FORGOT_PASSWORD_TYPE, e.getMessage());
        }
    }

    /**
     * Spends the user's points on a prize, authorised with the stored Basic token.
     */
    public void redeemPrize(RedeemPrizeInfo info, AwsCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            redeemPrize(info, callback, 0);
        }
    }

    /**
     * The order of the status checks matters. The duplicate-redemption check runs before the retry
     * check because both react to 429, so a 429 whose errors name
     * DuplicatePrizeRedemptionException is reported at once with the localized prize error and
     * never retried, while any other 429 is retried.
     */
    private void redeemPrize(final RedeemPrizeInfo info, final AwsCallback callback, final int retryAttemptNum) {
        try {
            String token = "Basic " + AccountManager.getInstance(context).getToken();
            final Call<AwsResponse> call =
                    awsApi.redeemPrize(token, info);

            call.enqueue(new Callback<AwsResponse>() {
                @Override
                public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Redeem Prize post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        // Tagged with REWARDS_REDEEM_PRIZE, which is also the tag on every failure
                        // this method reports.
                        response.body().setTag(REWARDS_REDEEM_PRIZE);
                        callback.onSuccess(response.body());
                    } else if (redeemPrizeDuplicateError(response.code(), response.errorBody())) {
                        callback.onFailure(REWARDS_REDEEM_PRIZE, context.getString(R.string.prize_purchase_error));
                    } else if (shouldRetry(response.code())) {
                        if (retryAttemptNum < MAX_RETRIES) {
                            // Wait before trying again...
                            retryLater(retryAttemptNum, () -> redeemPrize(info, callback, retryAttemptNum + 1));
                        } else {
                            callback.onFailure(REWARDS_REDEEM_PRIZE, response.message());
                        }
                    } else {
                        // For non-retryable statuses, a JSON error body whose top-level code
                        // equals InsufficientPointsException, ignoring case, such as
                        // {"code":"InsufficientPointsException"}, is reported as that code and
                        // returns early. An unreadable or non-JSON body is ignored, and the reason
                        // phrase is reported.
                        try {
                            // Check if this error is a points error
                            // If so, trigger a different flow
                            if(response.errorBody() != null) {
                                // Reading errorBody consumes it. The duplicate check above reads
                                // it only for status 429, so on this path it is still unread.
                                JSONObject error = new JSONObject(response.errorBody().string());
                                if(error.has("code") &&
                                        error.getString("code").equalsIgnoreCase(INSUFFICENT_POINTS_ERROR)) {

                                    callback.onFailure(REWARDS_REDEEM_PRIZE, INSUFFICENT_POINTS_ERROR);
                                    return;
                                }
                            }
                        } catch(Exception ex) {}

                        callback.onFailure(REWARDS_REDEEM_PRIZE, response.message());
                    }
                }

                @Override
                public void onFailure(Call<AwsResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> redeemPrize(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(REWARDS_REDEEM_PRIZE, t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(REWARDS_REDEEM_PRIZE, e.getMessage());
        }
    }

    /**
     * Sends the given info through the same authenticate endpoint that authenticate uses, with the
     * same retry and reporting rules.
     */
    public void resendEmail(AuthenticationInfo info, AuthenticationCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            resendEmail(info, callback, 0);
        }
    }

    private void resendEmail(final AuthenticationInfo info, final AuthenticationCallback callback, final int retryAttemptNum) {
        try {
            final Call<AuthenticationResponse> call =
                    awsApi.authenticate(info);

            call.enqueue(new Callback<AuthenticationResponse>() {
                @Override
                public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Authenticate post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> resendEmail(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<AuthenticationResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> resendEmail(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Searches schools by name and state for the guest flow; it does nothing when offline or when
     * data calls are off.
     */
    public void smaGuestFlowSchoolSearch(SMAGuestFlowSchoolSearchCallback callback, String schoolSearchTerm,
                                         String stateSearchTerm) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            smaGuestFlowSchoolSearch(callback, schoolSearchTerm, stateSearchTerm, 0);
        }
    }

    /**
     * Receives a raw String body, which the scalars converter serves, and parses it by hand.
     */
    private void smaGuestFlowSchoolSearch(final SMAGuestFlowSchoolSearchCallback callback,
                                          final String schoolSearchTerm, final String stateSearchTerm, final int retryAttemptNum) {
        try {
            // The endpoint takes the state term first, then the school term.
            final Call<String> call =
                    awsApi.smaGuestFlowSchoolSearch(stateSearchTerm, schoolSearchTerm);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Parse failures never turn into onFailure. Items parsed before a
                    // JSONException stay in the result and onSuccess still fires, and a body
                    // without response.orgSearch yields an empty list.
                    if (response.code() < 300) {
                        SMAGuestFlowSchoolSearchCallback.SMAGuestFlowSchoolSearchData smaGuestFlowSchoolSearchData =
                                new SMAGuestFlowSchoolSearchCallback.SMAGuestFlowSchoolSearchData();
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(response.body());

                            JSONObject responseJsonObject = jsonObject.optJSONObject("response");

                            if (responseJsonObject != null) {
                                JSONArray orgSearchArrayJsonObject = responseJsonObject.optJSONArray("orgSearch");
                                if (orgSearchArrayJsonObject != null) {

                                    // For each org it reads the name, a location built as city
                                    // plus state_code (Springfield and IL give Springfield, IL),
                                    // the logo url from teamsLogoImage.url and the schoolId.
                                    // Missing keys read through optString give empty strings, and
                                    // a missing fields or teamsLogoImage object leaves that
                                    // property unset.
                                    for (int i = 0; i < orgSearchArrayJsonObject.length(); i++) {
                                        JSONObject jsonObjectOrg = orgSearchArrayJsonObject.getJSONObject(i);
                                        SMAGuestFlowSchoolSearchCallback.SMAGuestFlowSchoolSearchItem
                                                smaGuestFlowSchoolSearchItem =
                                                new SMAGuestFlowSchoolSearchCallback.SMAGuestFlowSchoolSearchItem();
                                        smaGuestFlowSchoolSearchItem.setName(jsonObjectOrg.optString("name"));

                                        JSONObject fieldsJsonObject = jsonObjectOrg.optJSONObject("fields");
                                        if (fieldsJsonObject != null) {
                                            smaGuestFlowSchoolSearchItem.setLocation(
                                                    fieldsJsonObject.optString("city") + ", " + fieldsJsonObject.optString("state_code"));
                                        }

                                        JSONObject urlJsonObject = jsonObjectOrg.optJSONObject("teamsLogoImage");
                                        if (urlJsonObject != null) {
                                            smaGuestFlowSchoolSearchItem.setLogoUrl(urlJsonObject.optString("url"));
                                        }

                                        smaGuestFlowSchoolSearchItem.setSchoolId(jsonObjectOrg.optString("schoolId"));
                                        smaGuestFlowSchoolSearchData.data.add(smaGuestFlowSchoolSearchItem);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Logger.logException(e);
                        }
                        callback.onSuccess(smaGuestFlowSchoolSearchData);
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> smaGuestFlowSchoolSearch(callback, schoolSearchTerm, stateSearchTerm, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> smaGuestFlowSchoolSearch(callback, schoolSearchTerm, stateSearchTerm, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Logs in through the SSO endpoint. The email and password are wrapped in an
     * AuthenticationInfo whose other two fields are null, and the fixed client value sma is passed
     * along.
     */
    public void snapSSOAuthenticate(String email, String password, SnapSSOAuthenticationCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            snapSSOAuthenticate(email, password, callback, 0);
        }
    }

    private void snapSSOAuthenticate(final String email, final String password,
                                     final SnapSSOAuthenticationCallback callback, final int retryAttemptNum) {
        try {
            final Call<SnapSSOAuthenticationResponse> call =
                    awsApi.snapSSOLogin(new AuthenticationInfo(email, password, null, null), "sma");

            call.enqueue(new Callback<SnapSSOAuthenticationResponse>() {
                @Override
                public void onResponse(Call<SnapSSOAuthenticationResponse> call, Response<SnapSSOAuthenticationResponse> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Authenticate post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> snapSSOAuthenticate(email, password, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<SnapSSOAuthenticationResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> snapSSOAuthenticate(email, password, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    public void snapSSOLogOut(SnapSSOAuthenticationCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            snapSSOLogOut(callback, 0);
        }
    }

    /**
     * Tokens are read from SnapAccountManager on each attempt and sent as a Bearer access token
     * plus the refresh token. The plain string body is ignored, and success reports null.
     */
    private void snapSSOLogOut(final SnapSSOAuthenticationCallback callback, final int retryAttemptNum) {
        try {
            SnapAccountManager accountManager = SnapAccountManager.getInstance(context);
            final Call<String> call =
                    awsApi.snapSSOLogOut("Bearer " +
                            accountManager.getToken(), accountManager.getRefreshToken());

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Authenticate post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        callback.onSuccess(null);
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> snapSSOLogOut(callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> snapSSOLogOut(callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Submits trivia answers; checkingUserInfo selects the signed-in route over the anonymous one.
     */
    public void submitTrivia(TriviaSubmissionInfo info, boolean checkingUserInfo, AwsCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            submitTrivia(info, checkingUserInfo, callback, 0);
        }
    }

    /**
     * Both routes send a TriviaSubmissionInfoNonRewards built from info. The signed-in route adds
     * the Basic token, and the other route is addressed with the built-in app id rather than the
     * current one.
     */
    private void submitTrivia(final TriviaSubmissionInfo info, final boolean checkingUserInfo, final AwsCallback callback, final int retryAttemptNum) {
        try {
            Call<AwsResponse> call = null;
            String token;
            if(checkingUserInfo) {
                token = "Basic " + AccountManager.getInstance(context).getToken();
                call = awsApi.submitTrivia(token,new TriviaSubmissionInfoNonRewards(info));
            } else {
                call = awsApi.submitTriviaNonRewards(App.builtInAppId(),new TriviaSubmissionInfoNonRewards(info));
            }

            call.enqueue(new Callback<AwsResponse>() {
                @Override
                public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                    String requestId = response.headers().get("fanx-api-request-id");
                    String functionName = response.headers().get("fanx-api-function-name");
                    DiagnosticLogger.log("Redeem Prize post response headers: id = " + requestId + " name = " + functionName);

                    if (response.code() < 300) {
                        response.body().setTag(REWARDS_SUBMIT_TRIVIA);
                        callback.onSuccess(response.body());
                    } else if (redeemPrizeDuplicateError(response.code(), response.errorBody())) {
                        callback.onFailure(REWARDS_SUBMIT_TRIVIA, context.getString(R.string.prize_purchase_error));
                    } else if (shouldRetry(response.code())) {
                        if (retryAttemptNum < MAX_RETRIES) {
                            // Wait before trying again...
                            retryLater(retryAttemptNum, () -> submitTrivia(info, checkingUserInfo, callback, retryAttemptNum + 1));
                        } else {
                            callback.onFailure(REWARDS_SUBMIT_TRIVIA, response.message());
                        }
                    } else if (response.code() == 401) {
                        Logger.error("Submit trivia - API key error.");
                        DiagnosticLogger.log("Submit trivia - API key error.");
                        callback.onFailure(REWARDS_SUBMIT_TRIVIA, response.message());
                    } else {
                        try {
                            callback.onFailure(REWARDS_SUBMIT_TRIVIA, UNABLE_TO_SUBMIT_TRIVIA);
                        } catch(Exception ex) {}
                    }
                }

                @Override
                public void onFailure(Call<AwsResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> submitTrivia(info, checkingUserInfo, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(REWARDS_REDEEM_PRIZE, t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(REWARDS_REDEEM_PRIZE, e.getMessage());
        }
    }

    /**
     * Uploads the edited profile with the stored Basic token, which is read again on every
     * attempt.
     */
    public void updateUserInfo(AccountProfile info, AwsCallback callback) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            updateUserInfo(info, callback, 0);
        }
    }

    private void updateUserInfo(final AccountProfile info, final AwsCallback callback, final int retryAttemptNum) {
        try {
            final String token = "Basic " + AccountManager.getInstance(context).getToken();

            final Call<AwsResponse> call =
                    awsApi.updateUserData(token, info);

            call.enqueue(new Callback<AwsResponse>() {
                @Override
                public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                    if (response.code() < 300) {
                        response.body().setTag(ACCOUNT_PROFILE_UPDATE);
                        callback.onSuccess(response.body());
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> updateUserInfo(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(ACCOUNT_PROFILE_UPDATE, response.message());
                    }
                }

                @Override
                public void onFailure(Call<AwsResponse> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> updateUserInfo(info, callback, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(REWARDS_REDEEM_PRIZE, t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(ACCOUNT_PROFILE_UPDATE, e.getMessage());
        }
    }

    /**
     * Sends a raise code string for validation; it does nothing when offline or when data calls
     * are off.
     */
    public void validateAndGetRaiseCodeDetails(
            RaiseCodeValidationCallback callback, String raiseCodeString) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            validateAndGetRaiseCodeDetails(callback, raiseCodeString, 0);
        }
    }

    private void validateAndGetRaiseCodeDetails(
            final RaiseCodeValidationCallback callback,
            final String raiseCodeString, final int retryAttemptNum) {
        try {
            final Call<String> call =
                    awsApi.validateRaiseCode(raiseCodeString);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The body is parsed by hand: schoolId comes from data.schoolId and teamId
                    // from data.id. A parse error is logged and onSuccess still fires with
                    // whatever fields were set, so a malformed body reaches the caller as a
                    // success with missing ids.
                    if (response.code() < 300) {
                        RaiseCodeValidationCallback.RaiseCodeValidationData raiseCodeValidationData =
                                new RaiseCodeValidationCallback.RaiseCodeValidationData();

                        String responseBody = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            raiseCodeValidationData.schoolId =
                                    jsonObject.getJSONObject("data").getString("schoolId");
                            raiseCodeValidationData.teamId =
                                    jsonObject.getJSONObject("data").getString("id");

                        } catch (Exception e) {
                            Logger.logException(e);
                        }

                        callback.onSuccess(raiseCodeValidationData);
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> validateAndGetRaiseCodeDetails(callback, raiseCodeString, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> validateAndGetRaiseCodeDetails(callback, raiseCodeString, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Sends a snap code string for validation; it does nothing when offline or when data calls are
     * off.
     */
    public void validateAndGetSnapCodeDetails(
            SnapCodeValidationCallback callback, String snapCodeString) {
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            validateAndGetSnapCodeDetails(callback, snapCodeString, 0);
        }
    }

    private void validateAndGetSnapCodeDetails(
            final SnapCodeValidationCallback callback,
            final String snapCodeString, final int retryAttemptNum) {
        try {
            final Call<String> call =
                    awsApi.validateSnapCode(snapCodeString);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Reads data.meta.schoolId, then data.attributes.name, then
                    // data.attributes.teamsLogoImage.url, in that order. Parsing stops at the
                    // first missing key, so a missing logo still leaves schoolId and name filled,
                    // and onSuccess fires even after a parse error.
                    if (response.code() < 300) {
                        SnapCodeValidationCallback.SnapCodeValidationData snapCodeValidationData =
                                new SnapCodeValidationCallback.SnapCodeValidationData();

                        String responseBody = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            snapCodeValidationData.schoolId =
                                    jsonObject.getJSONObject("data").getJSONObject("meta").getString("schoolId");
                            snapCodeValidationData.name =
                                    jsonObject.getJSONObject("data").getJSONObject("attributes").getString("name");
                            snapCodeValidationData.logoUrl =
                                    jsonObject.getJSONObject("data").getJSONObject("attributes").
                                            getJSONObject("teamsLogoImage").getString("url");

                        } catch (Exception e) {
                            Logger.logException(e);
                        }

                        callback.onSuccess(snapCodeValidationData);
                    } else if (shouldRetry(response.code()) && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> validateAndGetSnapCodeDetails(callback, snapCodeString, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (t instanceof SocketTimeoutException && retryAttemptNum < MAX_RETRIES) {
                        // Wait before trying again...
                        retryLater(retryAttemptNum, () -> validateAndGetSnapCodeDetails(callback, snapCodeString, retryAttemptNum + 1));
                    } else {
                        callback.onFailure(t.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Starts the install id lookup, builds the header interceptor, then builds the OkHttp client
     * and the Retrofit proxy. The object can send requests as soon as this returns, even before
     * the install id arrives.
     */
    public EndpointService(Context context) {
        this.context = context;

        try {
            // Runs asynchronously; until the listener runs, requests carry the placeholder install
            // id.
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(instanceTaskComplete -> {
                // A failed lookup keeps the placeholder id.
                if (instanceTaskComplete.isSuccessful()) {
                    // The result is the installation id string, and it replaces the placeholder
                    // for all later requests of this instance.
                    instanceID = instanceTaskComplete.getResult();
                }
            });
        } catch (Exception ex) {
            // A failure to start the lookup is logged, and construction continues with the
            // placeholder.
            Logger.warn(ex);
        }

        // Runs for each request and chooses the key each time, so keys stored later take effect
        // without rebuilding the client.
        HEADER_INTERCEPTOR = chain -> {
            // Key priority is stored keys for the current app, then stored keys for the built-in
            // app, then this default. For example, if the current app has no mobile keys but the
            // built-in app has them, the built-in token is sent.
            String mobileAppApiKey = App.mobileServicesKey();

            // Check for user school and configuration first
            ApiKeys keys = App.dataService().fetchApiKeys();
            if(keys != null && keys.getMobileAppApiKeys() != null) {
                mobileAppApiKey = keys.getMobileAppApiKeys().getToken();
            }

            // If no user configuration keys were found, check for built in app configuration
            if(keys == null || keys.getMobileAppApiKeys() == null) {
                keys = App.dataService().fetchApiKeysForBuiltInAppId();
                if(keys != null && keys.getMobileAppApiKeys() != null) {
                    mobileAppApiKey = keys.getMobileAppApiKeys().getToken();
                }
            }

            Request request = chain.request();
            Request.Builder newRequest = request.newBuilder();
            // addHeader appends rather than replaces, so these headers sit alongside any that the
            // endpoint declares.
            newRequest.addHeader("fanx-api-key", mobileAppApiKey);
            // The school header always carries the current app id, even for calls whose path uses
            // the built-in id.
            newRequest.addHeader("fanx-school-id", App.getCurrentAppId());
            newRequest.addHeader("Content-Type", "application/json");
            // The version header is a fixed literal, unlike the app version sent with feedback,
            // which comes from App.version().
            newRequest.addHeader("fanx-app-version", "172.17.1");
            newRequest.addHeader("fanx-install-id", instanceID);
            newRequest.addHeader("fanx-platform-id", "android");

            // The rebuilt request replaces the original for the rest of the chain.
            return chain.proceed(newRequest.build());
        };

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The header interceptor is registered as a network interceptor, which OkHttp runs for
        // each request that is actually sent over the network, including follow-ups such as
        // redirects.
        FS.okhttp_addInterceptors(client);
        client.addNetworkInterceptor(HEADER_INTERCEPTOR);

        // OkHttp requires HTTP_1_1, or prior-knowledge HTTP/2, to be in this list; the client
        // negotiates among the protocols given.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.QUIC);
        client.protocols(protocols);

        // Converter order matters: Retrofit uses the first factory that accepts a type. The
        // scalars converter therefore serves the Call<String> endpoints as raw text, and every
        // other type falls to Gson.
        Retrofit.Builder restBuilder = new Retrofit.Builder()
                .baseUrl(App.awsServicesEndpoint())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(buildGsonAdapter()));

        // Timeouts must be set before client.build() below, because the built client copies the
        // builder's settings.
        client.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        client.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        client.writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        restBuilder.client(client.build());

        Retrofit restAdapter = restBuilder.build();

        awsApi = restAdapter.create(AwsApi.class);
    }

    /**
     * Builds the Gson used by the Retrofit converter. Fields declared on RealmObject itself are
     * skipped, so Realm's own base-class fields are left out of serialization in both directions,
     * and no class is skipped. Primitive and boxed number types are registered separately because
     * Gson looks up adapters by exact type.
     */
    public static Gson buildGson() {
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                        // Compares the declaring class, so fields of RealmObject subclasses are
                        // kept and only fields declared on RealmObject itself are dropped.
                        return fieldAttributes.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> aClass) {
                        return false;
                    }
                }).registerTypeAdapter(new TypeToken<RealmList<StatTuple>>() {}.getType(), new StatTupleRealmListConverter())
                .registerTypeAdapter(AwsResponse.class, new AwsResponseDeserializer())
                .registerTypeAdapter(AccountProfile.class, new AccountProfileSerializer())
                .registerTypeAdapter(SearchResponse.class, new SearchResponseDeserializer())
                .registerTypeAdapter(int.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(new TypeToken<RealmList<RealmInteger>>() {}.getType(), new RealmIntegerListAdapter())
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {}.getType(), new RealmStringListAdapter())
                .create();
    }

    /**
     * Builds the Gson on first use and caches it. The constructor is its one caller, so each
     * instance builds its own.
     */
    private Gson buildGsonAdapter() {
        if (gson != null) {
            return gson;
        }

        this.gson = buildGson();

        return this.gson;
    }

    /**
     * Prunes stale game and act records after an event-list fetch. Ids the server returned under
     * EVENT and ACT form the valid set, and any given local event whose id is absent is deleted
     * from both the Game and Act tables of the current app. For example, with server EVENT [e1]
     * and ACT [a1] and local events e1, e2 and a1, only e2 is deleted.
     */
    private void cleanUpAfterEventTypeDataCalls(HashMap<String, ArrayList<String>> idMap, List<Event> events){
        ArrayList<String> eventIds = idMap.get(ModelEnum.EVENT.name());
        // Act ids arrive under the literal key ACT rather than a ModelEnum name.
        ArrayList<String> actIds = idMap.get("ACT");
        ArrayList<String> validIdList = new ArrayList<>();

        if (eventIds != null) {
            validIdList.addAll(eventIds);
        }

        if (actIds != null) {
            validIdList.addAll(actIds);
        }

        ArrayList<String> invalidIdList = new ArrayList<>();
        // A null local list leaves nothing to compare, so nothing is deleted; a response with
        // neither key marks every listed local event as invalid.
        if(events == null){
            return;
        }

        for(Event event : events){
            if(!validIdList.contains(event.getId())){
                invalidIdList.add(event.getId());
            }
        }

        if(invalidIdList.size() > 0) {
            App.dataService().deleteByTypeAndIdList(Game.class, invalidIdList, App.getCurrentAppId());
            App.dataService().deleteByTypeAndIdList(Act.class, invalidIdList, App.getCurrentAppId());
        }
    }

    /**
     * Deletes local records that the latest fetch no longer contains, using the response's id map,
     * keyed by model name, of what the server sent. Types with no case here, such as light show
     * configuration, SSO user info or built-in school, do no pruning.
     */
    private void cleanUpOldRecords(String type, AwsResponse response) {
        HashMap<String, ArrayList<String>> idDictionary = response.getIdMap();
        Set<String> keys = idDictionary.keySet();
        switch (type){
            // AwsResponse calls... calls that don't update anything can't clean up anything
            case GAME_DETAIL_CALL_TYPE:
            case ACT_DETAIL_CALL_TYPE:
            case PROMO_DETAILS_CALL_TYPE:
            case PLACE_BY_ID_CALL_TYPE:
            case ACCOUNT_PROFILE_CALL_TYPE:
            case TICKETING_CALL_TYPE:
            case API_KEYS_CALL_TYPE:
            case BUILT_IN_API_KEYS_CALL_TYPE:
                break;

            // AWS response calls... calls that only update records within its scope
            case REWARDS_TRANSACTIONS_CALL_TYPE:
                // Credit and debit ids are merged into one keep-list, which is applied to the
                // debit model class without passing an app id; a missing key counts as no ids.
                ArrayList<String> checkInList = (idDictionary.get("REWARDS_CREDIT") == null) ?
                        new ArrayList<>() : idDictionary.get("REWARDS_CREDIT");
                checkInList.addAll((idDictionary.get("REWARDS_DEBIT") == null) ?
                        new ArrayList<String>() : idDictionary.get("REWARDS_DEBIT"));
                App.dataService().deleteByTypeAndNotInList(ModelEnum.REWARDS_DEBIT.getClazz(), checkInList);
                break;
            case REWARDS_CHECK_IN_CALL_TYPE:
                break;
            case REWARDS_REDEEM_PRIZE:
                break;
            case ACCOUNT_PROFILE_UPDATE:
                break;
            case POST_GENERAL_FEEDBACK:
                break;

                // Calls that get all data and will make sure anything old is properly deleted (Event Configurations)
            case EVENTS_CALL_TYPE:
                // This is a full event list, so every stored event is checked against the returned
                // ids.
                cleanUpAfterEventTypeDataCalls(idDictionary, App.dataService().getAllEvents());
                break;
            case HOME_SCREEN_EVENTS_TYPE:
                // Compares against the home screen events, or against the upcoming home screen
                // events when there are none, so only events in that list can be pruned.
                List<Event> homeScreenEvents = App.dataService().fetchHomeScreenEventsNoFilters();
                List<Event> upcomingEvents = homeScreenEvents.size() == 0 ?
                        App.dataService().fetchUpcomingHomeScreenEventsNoFilters() : homeScreenEvents;
                cleanUpAfterEventTypeDataCalls(idDictionary, upcomingEvents);
                break;

                // Calls that get all info and will make sure the only data is what is returned by AWS
            case ARENAS_CALL_TYPE:
            case COACH_BY_ID_CALL_TYPE:
            case APP_COLORS_TYPE:
            case TEAMS_CALL_TYPE:
            case FAQ_CALL_TYPE:
            case PLACES_CALL_TYPE:
            case PLAYER_BY_ID_CALL_TYPE:
            case SCHOOL_CALL_TYPE:
            case SOCIAL_MEDIA_CONFIGURATION_TYPE:
            case SPONSORS_CALL_TYPE:
            case TEAM_GROUPS:
                // For each model key in the response except SCHOOL, the stored records of that
                // model in the current app are trimmed to the returned ids; SCHOOL entries are
                // left alone.
                for (String key : keys) {
                    ModelEnum model = ModelEnum.fromString(key);
                    if(model == ModelEnum.SCHOOL) {
                        continue;
                    }
                    ArrayList<String> idList = idDictionary.get(key);
                    App.dataService().deleteByTypeAndNotInList(model.getClazz(), idList, App.getCurrentAppId());
                }
                break;

                // Team related data calls
            case TEAM_DETAIL_CALL_TYPE:
                // Needs a TEAM entry with at least one id; the first id names the team whose
                // events, coaches and players are trimmed. Without a TEAM entry this line throws
                // inside the response callback, outside the outer try.
                String teamId = idDictionary.get(ModelEnum.TEAM.name()).get(0);
                ArrayList<String> eventList = idDictionary.get(ModelEnum.EVENT.name());
                // Events, coaches and players are each trimmed only among records linked to this
                // team in the current app. A list missing from the map is passed through as null.
                App.dataService().deleteByTypeAndNotInListWithTeamId(ModelEnum.EVENT.getClazz(), eventList, teamId, App.getCurrentAppId());
                ArrayList<String> coachList = idDictionary.get(ModelEnum.COACH.name());
                App.dataService().deleteByTypeAndNotInListWithTeamId(ModelEnum.COACH.getClazz(), coachList, teamId, App.getCurrentAppId());
                ArrayList<String> playerList = idDictionary.get(ModelEnum.PLAYER.name());
                App.dataService().deleteByTypeAndNotInListWithTeamId(ModelEnum.PLAYER.getClazz(), playerList, teamId, App.getCurrentAppId());
                break;

            case PROMO_CALL_TYPE:
                // Only promotions are trimmed, whatever other keys the response holds.
                ArrayList<String> promoList = idDictionary.get("PROMOTION");
                App.dataService().deleteByTypeAndNotInList(ModelEnum.PROMOTION.getClazz(), promoList, App.getCurrentAppId());
                break;
            case DETAIL_GUIDE_NODES:
            case FAN_GUIDE_INFO_CALL_TYPE:
            case REWARDS_LEADER_BOARD_CALL_TYPE:
            case REWARDS_CONFIGURATION_TYPE:
            case REWARDS_OPPORTUNITY:
            case SECTIONS_CALL_TYPE:
            case INVENTORY_CALL_TYPE:
            case REWARDABLE_POINTS_CALL_TYPE:
            case ALTERNATE_REALITY_CONFIG_CALL_TYPE:
            case DFP_CONFIG_CALL_TYPE:
            case AFFILIATIONS_CALL_TYPE:
            case APP_CONFIGURATION_TYPE:
            case TRIVIA_GAME_CALL_TYPE:
            case ON_DEMAND_VIDEO:
            case STRINGS_CALL_TYPE:
            case MAP_OVERLAYS_CALL_TYPE:
                // Trims records the same way as the block above, but without passing the current
                // app id.
                for (String key : keys) {
                    ModelEnum model = ModelEnum.fromString(key);
                    if(model == ModelEnum.SCHOOL) {
                        continue;
                    }
                    ArrayList<String> idList = idDictionary.get(key);
                    App.dataService().deleteByTypeAndNotInList(model.getClazz(), idList);
                }
                break;

                // Clean up ONLY If inventory exists before filtering
            case REWARDS_INVENTORY_CALL_TYPE:
                // A response without REWARDS_INVENTORY passes an empty keep-list for the current
                // app.
                ArrayList<String> inventoryHeroList = ((idDictionary.containsKey(ModelEnum.REWARDS_INVENTORY.name()))) ?
                        idDictionary.get(ModelEnum.REWARDS_INVENTORY.name()) : new ArrayList<String>();
                App.dataService().deleteByTypeAndNotInList(ModelEnum.REWARDS_INVENTORY.getClazz(), inventoryHeroList, App.getCurrentAppId());
                break;
        }
    }

    // Exponential backoff delay in milliseconds
    private long getWaitTimeExp(int retryCount) {
        // Doubles with each retry: retryCount 1 gives 2000 ms and retryCount 3 gives 8000 ms.
        return (long) Math.pow(2, retryCount) * 1000;
    }

    /** Runs the retry after its backoff delay on the main looper, without blocking the thread that the answer came on. */
    private void retryLater(int retryAttemptNum, Runnable retry) {
        // The delay uses attempt plus one, so the first retry waits 2 s and the fifth waits 32 s,
        // about 62 s of waiting over five retries. A new Handler each time works because it only
        // posts to the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(retry, getWaitTimeExp(retryAttemptNum + 1));
    }

    /**
     * True only for a 429 whose JSON body has an errors array with an entry whose code equals
     * DuplicatePrizeRedemptionException, ignoring case, for example
     * {"errors":[{"code":"DuplicatePrizeRedemptionException"}]}. Reading the body consumes it for
     * that response. An entry without code, or a body that is not JSON, is logged and returns
     * false.
     */
    private boolean redeemPrizeDuplicateError(int code, ResponseBody errorBody) {
        // check if this is a duplicate redemption error. If this prize has already been
        // redeemed recently, then it might give a 429 Response Code. Check also is
        // performed on the errors[code] field.
        if(code == 429 && errorBody != null) {
            try {
                JSONObject reader = new JSONObject(errorBody.string());
                if (reader.has("errors")) {
                    JSONArray arr = reader.getJSONArray("errors");
                    for (int x = 0; x < arr.length(); x++) {
                        if(arr.getJSONObject(x).getString("code").equalsIgnoreCase(DUPLICATE_REDEMPTION_ERROR)) {
                            return true;
                        }
                    }
                }
            } catch(Exception ex) {
                Logger.error(ex.toString());
            }
        }

        return false;
    }

    /**
     * A 429 and every 5xx status count as transient; all other statuses are final.
     */
    private boolean shouldRetry(int status) {
        return status == 429 || (status >= 500 && status < 600);
    }

    /**
     * Wraps the message around the original cause, which may be null, so the log shows both.
     */
    private void broadcastDataLoadFailure(String msg, Throwable throwable) {
        broadcastDataLoadFailure(new Throwable(msg, throwable));
    }

    /**
     * The broadcast carries no extras: receivers of DATALOAD_ERROR learn only that a load failed,
     * and the details go to the log.
     */
    public void broadcastDataLoadFailure(Throwable throwable) {
        Logger.logException(throwable);

        Intent i = new Intent("DATALOAD_ERROR");
        context.sendBroadcast(i);
    }

    /**
     * The intent's action is the type string, with an UPDATED boolean extra. sendBroadcast returns
     * without waiting for receivers, so the callback can run before they do.
     */
    public void broadcastDataLoadSuccess(String type, boolean updated,
                                         NotificationCallback callback) {
        Intent i = new Intent(type);
        i.putExtra("UPDATED", updated);
        context.sendBroadcast(i);

        if (callback != null) {
            callback.execute();
        }
    }

    /**
     * Cancels only the most recently started search attempt, and does nothing when no search has
     * run.
     */
    public void cancelCurrentSearchCall() {
        if(currentSearchCall!=null) {
            currentSearchCall.cancel();
        }
    }

    /**
     * Tries to post feedback and logs if there is an error.
     */
    public void postFeedback(String authToken, String subject, String subjectId,
                             String comments, boolean includeDiagnostics,
                             AwsCallback callback, String firstName, String lastName, String userEmail) {
        // Unlike the other requests, this one is never retried, and the callback, which may be
        // null, is called only for HTTP responses. A transport failure or an exception while the
        // payload is built is logged and broadcast but never reaches the callback. When offline or
        // when data calls are off, nothing happens.
        if (App.isConnected(context) && !MainApplication.isDontDoDataCalls()) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

                String logData = DiagnosticLogger.getLogFileData();

                // Joins the tags with a comma and a space; for example, sports, news and alerts
                // become sports, news, alerts.
                ArrayList<String> segments = UiUtil.getNotificationTags(context);
                String segmentDisplayString = "";
                for (String item : segments) {
                    if (segmentDisplayString.isEmpty()) {
                        // Do nothing
                    } else {
                        segmentDisplayString += ", ";
                    }

                    segmentDisplayString += item;
                }

                // Joins the non-empty first and last names with a space: Ann with a blank last
                // name gives Ann, a blank first name with Lee gives Lee, and two blank names give
                // a blank user name.
                StringBuilder displayName = new StringBuilder();
                if(!Strings.isNullOrEmpty(firstName)) {
                    displayName.append(firstName);
                }
                if(!Strings.isNullOrEmpty(lastName)) {
                    if(displayName.length() > 0) {
                        displayName.append(" ");
                    }
                    displayName.append(lastName);
                }

                FeedbackData data = new FeedbackData();
                data.setSubject(subject);
                data.setSubjectId(subjectId);
                data.setGeneralComments(comments);
                // The feedback is filed against the current app id.
                data.setSchoolId(App.getCurrentAppId());
                data.setAppPlatform("Android");
                data.setAppVersion(App.version());
                data.setOsVersion(Build.VERSION.RELEASE);
                data.setUserName(displayName.toString());
                data.setUserEmail(userEmail);
                // The rewards account email is added only when a profile is stored, separately
                // from the typed userEmail.
                if (AccountManager.getInstance(context).getProfile() != null) {
                    data.setUserRewardsEmail(AccountManager.getInstance(context).getProfile().getEmail());
                }

                // The log text and preference flags go out only when diagnostics are requested.
                // Booleans are sent as the strings true or false, and a missing token or
                // registration id is sent blank.
                if (includeDiagnostics) {
                    data.setLog(logData);

                    FeedbackDiagnostics diag = new FeedbackDiagnostics();
                    diag.setLocationStatus(Boolean.toString(prefs.getBoolean(context.getString(R.string.pref_location_enabled), false)));
                    diag.setNotificationStatus(Boolean.toString(prefs.getBoolean(context.getString(R.string.pref_notification_enabled), false)));
                    diag.setNotificationToken(prefs.getString(context.getString(R.string.pref_notification_token), ""));
                    diag.setNotificationRegistrationId(prefs.getString(context.getString(R.string.pref_push_registration_id), ""));
                    diag.setSegments(segmentDisplayString);

                    data.setDiagnostics(diag);
                }

                // Sent with the caller's authToken as given, not with the stored account token.
                awsApi.postFeedback(authToken, data).enqueue(new Callback<AwsResponse>() {
                    @Override
                    public void onFailure(Call<AwsResponse> call, Throwable t) {
                        // Transport failures log the error and broadcast DATALOAD_ERROR, then
                        // return without calling the callback.
                        RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.submit_feedback_error);
                        Logger.logError(t, "There was an error submitting Diagnostic Logs.");
                        broadcastDataLoadFailure("There was an error submitting feedback: " + t.getMessage(), t);
                        DiagnosticLogger.log("Diagnostic Logs failed to post");
                    }

                    @Override
                    public void onResponse(Call<AwsResponse> call, Response<AwsResponse> response) {
                        // On success the parsed body goes to the callback when one was given.
                        if (response.code() < 300) {
                            // Success! respond to callback
                            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.submit_feedback_success);
                            Logger.debug("Successfully submitted Diagnostic Logs (%s)", response.message());
                            DiagnosticLogger.log("Diagnostic Logs posted successfully");
                            if(callback!=null) {
                                callback.onSuccess(response.body());
                            }
                        } else if(response.code() == 401) {
                            // API Key Expired - errror
                            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.submit_feedback_error);
                            Logger.error("Feedback - API key error.");
                            // A 401 is treated as an expired API key: a failure broadcast goes
                            // out, and the caller gets a fixed message asking the user to update
                            // the app.
                            broadcastDataLoadFailure("API Key Expired, please update your app", null);
                            DiagnosticLogger.log("Feedback - API key error.");
                            if(callback!=null) {
                                // Failure callbacks here use the FEEDBACK tag rather than one of
                                // the type constants.
                                callback.onFailure("FEEDBACK", "API Key Expired, please update your app");
                            }
                        } else {
                            // Error
                            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.submit_feedback_error);
                            Logger.error("There was an error submitting Diagnostic Logs.");
                            broadcastDataLoadFailure("There was an error submitting feedback", null);
                            DiagnosticLogger.log("Diagnostic Logs failed to post");
                            if(callback!=null) {
                                callback.onFailure("FEEDBACK", "Error");
                            }
                        }
                        // Header logging runs after the status branch for every response. A header
                        // that is absent is logged as Not Set On Response, and a null header set
                        // as Missing on response.
                        String requestId;
                        String functionName;

                        if (response.headers() != null) {
                            functionName = response.headers().get("fanx-api-function-name");
                            if (Strings.isNullOrEmpty(functionName)) {
                                functionName = "Not Set On Response";
                            }

                            requestId = response.headers().get("fanx-api-request-id");
                            if (Strings.isNullOrEmpty(requestId)) {
                                requestId = "Not Set On Response";
                            }
                        } else {
                            functionName = "Missing on response";
                            requestId = "Missing on response";
                        }

                        DiagnosticLogger.log("Diagnostic Logs post response headers: id = " + requestId + " name = " + functionName);
                    }
                });
            } catch (Exception ex) {
                RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.submit_feedback_error);
                Logger.logError(ex, "There was an error submitting feedback.");
                broadcastDataLoadFailure("There was an error submitting Diagnostic Logs : " + ex.getMessage(), ex);
                DiagnosticLogger.log("Feedback critical error: " + ex.toString());
            }
        }
    }
}
