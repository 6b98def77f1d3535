/*
 * Holds one SSO session: access token, refresh token and expiry, each kept both in memory and in
 * the default SharedPreferences, plus the signed-in user record read from the data service. A
 * token enters either from a stored user (setUserData) or from a WebView cookie
 * (setTokenFromWebView), and expiry and refresh token are then read from that token's JWT payload,
 * so the token must be stored before the JWT readers run. setCookies writes the token back into
 * the WebView cookie store. deleteAndSignOut clears per-school data, chat device registration,
 * push login, tokens and cookies. getInstance must be called with a Context before any other use.
 */
package com.ixmerex.fan.app.account;

import notifications.OneSignalHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.callbacks.SnapSSOAuthenticationCallback;
import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.activity.SplashActivity;
import com.ixmerex.fan.app.utils.FanXBase64Decode;
import com.ixmerex.fan.app.utils.FullStoryUtil;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.model.realm.ApiKeys;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.service.EndpointService;
import com.google.common.base.Strings;
import com.google.firebase.messaging.FirebaseMessaging;

import io.getstream.chat.android.client.ChatClient;
import io.getstream.chat.android.models.Device;
import io.sentry.Sentry;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import logging.Logger;

public class SnapAccountManager {

    /**
     * Created on the first getInstance call and shared by every later caller; creation is not
     * synchronized.
     */
    private static SnapAccountManager instance;


    /**
     * Used both as the preference key and as the cookie name; the cookie name may also carry a
     * "-staging" suffix.
     */
    public static final String SSO_TOKEN = "token";
    private static final String SSO_EXPIRATION = "sso_expiration";
    private static final String SSO_REFRESH_TOKEN = "refresh_token"; // jwt.sid
    private static final String SSO_AUTHENTICATED = "authenticated";

    /**
     * Runs once the token cookie has been stored by setCookies.
     */
    public abstract static class SetCookieCallback {
        public abstract void finished();
    }

    /**
     * Handed on to SwapAppIdUtils.DownloadSchoolByIDs; never called when downloadUserSchoolsData
     * has no school IDs to send.
     */
    public abstract static class DownloadUserSchoolsDataCallback {
        public abstract void finished();
    }

    private SharedPreferences sharedPreferences;
    private EndpointService endpointService;

    private String token;
    private String refreshToken;
    /**
     * Seconds since the epoch, matching the division by 1000 in isExpired; 0 means unknown and
     * counts as expired.
     */
    private long expiration;

    private SnapSSOUser userData;

    private SnapAccountManager() {
    }

    /**
     * The Context is only used on the first call. Missing preferences fall back to "" and 0, so a
     * fresh install reads as signed out and expired.
     */
    public static SnapAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new SnapAccountManager();
            instance.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            instance.endpointService = new EndpointService(context);

            instance.token = instance.sharedPreferences.getString(SSO_TOKEN, "");
            instance.expiration = instance.sharedPreferences.getLong(SSO_EXPIRATION, 0);
            instance.refreshToken = instance.sharedPreferences.getString(SSO_REFRESH_TOKEN, "");

            // May be null when no user is stored yet.
            instance.userData = App.dataService().fetchSSOUserData();
        }

        return instance;
    }

    /**
     * Decodes one base64 segment of a JWT and reads the bytes as UTF-8 text, as with the middle
     * part of "header.payload.signature".
     */
    private String getJwtJson(String JWTEncoded) throws UnsupportedEncodingException {
        String ret = "";

        byte[] data = FanXBase64Decode.decode(JWTEncoded);
        ret = new String(data, "UTF-8");

        return ret;
    }

    /**
     * Scans the cookie header for the last part named "token" or "token-staging" and returns the
     * text after its first "=". The result is empty when there are no cookies or no value.
     */
    private String getSSOTokenFromCookieManager() {
        String currentToken = "";
        // Example: for "theme=dark; token=abc.def" the parts are "theme=dark" and "
        // token=abc.def"; the second trims to the name "token", so "abc.def" is returned.
        String cookies = CookieManager.getInstance().getCookie("https://.sso.example");
        if (!Strings.isNullOrEmpty(cookies)) {
            String[] parts = cookies.split(";");
            for (String part : parts) {
                String[] subParts = part.split("=");
                String name = subParts[0].trim();
                if (name.equals(SSO_TOKEN) || name.equals(SSO_TOKEN + "-staging")) {
                    currentToken = (subParts.length >= 2) ? subParts[1] : "";
                }
            }
        }

        return currentToken;
    }

    /**
     * Reads the "sid" claim from the current token field. A missing claim stores "". A token with
     * no second segment, bad base64 or invalid JSON ends in the swallowed exception and leaves the
     * stored refresh token unchanged.
     */
    private void setRefreshTokenFromJWT() {
        try {
            String jwt = token;

            String[] split = jwt.split("\\.");
            String jwtPayloadEncoded = split[1];
            String jwtPayload = getJwtJson(jwtPayloadEncoded);
            JSONObject jsonObject = new JSONObject(jwtPayload);
            String refreshToken = jsonObject.optString("sid", "");
            setRefreshToken(refreshToken);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same parsing for the "exp" claim; a missing claim stores 0, which isExpired treats as
     * expired.
     */
    private void setSsoExpirationFromJWT() {

        try {
            String jwt = token;

            String[] split = jwt.split("\\.");
            String jwtPayloadEncoded = split[1];
            String jwtPayload = getJwtJson(jwtPayloadEncoded);
            JSONObject jsonObject = new JSONObject(jwtPayload);
            long exp = jsonObject.optLong("exp", 0);
            setExpiration(exp);
        } catch (Exception ignored) {

        }
    }

    /**
     * Polls the data service every 500 ms on the main looper for a stored user, five polls at most
     * (count 0 through 4), then stops silently. Example: a user first found on the third poll runs
     * with count 2 and is passed to setUserData.
     */
    private void setUserDataRetry(int count) {

        if (count == 5) {
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            SnapSSOUser user = App.dataService().fetchSSOUserData();
            if (user == null) {
                setUserDataRetry(count+1);
            }
            else {
                setUserData(user);
            }
        }, 500);

    }

    /**
     * Authenticate the specified user credentials with the SSO server.
     *
     * @param email     the email address of the user.
     * @param password  the password of the user.
     * @param callback  the callback containing error handling as well as the success action.
     */
    public void authenticate(String email, String password, final SnapSSOAuthenticationCallback callback) {

        // Nothing is stored here; the result only reaches the caller's callback.
        endpointService.snapSSOAuthenticate(email, password, new SnapSSOAuthenticationCallback() {
            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(SnapSSOAuthenticationResponse result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * True when the app still holds a token but the WebView no longer has the token cookie, i.e.
     * the session ended inside the WebView.
     */
    public boolean checkForWebViewLogout() {
        String webViewToken = getSSOTokenFromCookieManager();
        return !Strings.isNullOrEmpty(token) && Strings.isNullOrEmpty(webViewToken);
    }

    /**
     * Defaults forceLogout to false; the next overload then defaults goToOnboarding to true.
     */
    public void deleteAndSignOut(Activity activity) {
        boolean forceLogout = false;
        deleteAndSignOut(activity, forceLogout);
    }

    public void deleteAndSignOut(Activity activity, boolean forceLogout) {
        boolean goToOnboarding = true;
        deleteAndSignOut(activity, forceLogout, goToOnboarding);
    }

    public void deleteAndSignOut(Activity activity, boolean forceLogout, boolean goToOnboarding) {
        SwapAppIdUtils swapAppIdUtils = new SwapAppIdUtils(activity);

        List<School> schools = App.dataService().fetchSchoolsForAppSwitcher();
        for (School school : schools) {
            swapAppIdUtils.deleteDataForApp(activity, school.getSchoolId());

            // After deleting a school's data, waits one second on the calling thread if the school
            // can still be fetched by id, then moves on whether or not it is gone.
            if (App.dataService().fetchSchoolById(school.getSchoolId()) != null) {
                try {
                    Thread.sleep(1000);
                } catch (Exception ignore) {
                    Logger.error(ignore);
                }
            }
            Logger.info("Deleted " + school.getSchoolId());
        }

        SnapSSOUser ssoUserData = App.dataService().fetchSSOUserData();

        // Device removal is asynchronous: list the chat devices, fetch the current Firebase
        // Messaging token, then delete each device whose token matches it ignoring case. The user
        // record is deleted below before these callbacks finish; they rely only on the captured
        // client and device list.
        if (ssoUserData != null && !Strings.isNullOrEmpty(ssoUserData.getMessagingToken())) {
            ChatClient chatClient = MainApplication.getInstance().getStreamChatClient();
            if (chatClient != null) {
                chatClient.getDevices().enqueue(result -> {
                    if (result.isSuccess()) {
                        List<Device> devices = result.getOrNull();
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(task -> {
                                    if (task.isSuccessful()) {
                                        String currentDeviceToken = task.getResult();
                                        for (Device device : devices) {
                                            if (device.getToken().equalsIgnoreCase(currentDeviceToken)) {
                                                chatClient.deleteDevice(device).enqueue(result1 -> {
                                                    if (result1.isSuccess()) {
                                                        Logger.info("Device Deleted");
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
        }

        // Order after this point: remove the stored user, clear the binder flag, clear tokens and
        // cookies, and reset the current app id to the built-in one.
        App.dataService().deleteSnapSSOUser();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        sharedPreferences.edit().putBoolean(activity.getResources().getString(R.string.shared_preference_binder), false).commit();

        SnapAccountManager.getInstance(activity)
                .signOut();
        App.setCurrentAppId(App.builtInAppId());

        if (OneSignalHelper.isInitialized()) {
            OneSignalHelper.logout();
        }

        // The onboarding screen is started before this activity finishes, so the user never lands
        // on an empty task.
        if (goToOnboarding) {
            Intent intent = new Intent(activity, SnapMobileAppOnboardingActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

        // The exceptions are thrown only to be reported to Sentry with the user id; the message
        // tells a splash-screen logout apart from one anywhere else.
        if (forceLogout) {
            try {
                if (activity instanceof SplashActivity) {
                    throw new Exception("Forced Logout happened in Splash Screen. UserId = " + (ssoUserData != null ? ssoUserData.getId() : null));
                } else {
                    throw new Exception("Forced Logout happened in Home Tab. UserId = " + (ssoUserData != null ? ssoUserData.getId() : null));
                }
            } catch (Exception e) {
                Sentry.captureException(e);
            }
        }

        FullStoryUtil.AnonymizeUser();
    }

    /**
     * Does nothing, and the callback never fires, when there is no user or it has no school IDs.
     */
    public void downloadUserSchoolsData(Context context, DownloadUserSchoolsDataCallback callback) {
        if (userData != null && userData.getAssociatedSchoolIds() != null) {
            SwapAppIdUtils.DownloadSchoolByIDs(context, userData.getAssociatedSchoolIds(), callback);
        }
    }

    public long getExpiration() {
        return expiration;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public SnapSSOUser getUserData() {
        return userData;
    }

    /**
     * Example: expiration 1000 with the clock at 1001 s is expired; at exactly 1000 s it is not
     * yet expired.
     */
    public boolean isExpired() {
        long current = Calendar.getInstance().getTimeInMillis() / 1000;
        return expiration == 0 || expiration < current;
    }

    public boolean isSignedIn() {
        return !Strings.isNullOrEmpty(token);
    }

    public void setCookies(final SetCookieCallback callback) {
        CookieManager cookieManager = CookieManager.getInstance();

        // The cookie name depends on the built-in app id. "enforce_sso=true" is set first; the
        // callback, which may be null, runs only when the token cookie has been stored.
        String cookie = (App.builtInAppId().equalsIgnoreCase("AKTECHLIGHT")) ?
                SSO_TOKEN + "-staging" + "=" + getToken() :
                SSO_TOKEN + "=" + getToken();

        cookieManager.setCookie("https://.sso.example", "enforce_sso=true");
        cookieManager.setCookie("https://.sso.example", cookie, value -> {
            if (callback != null) {
                callback.finished();
            }
        });
    }

    /**
     * Like the two setters below, commits to preferences synchronously before updating the
     * in-memory field, so a restart sees the same value.
     */
    public void setExpiration(long exp) {
        sharedPreferences.edit().putLong(SSO_EXPIRATION, exp).commit();
        expiration = exp;
    }

    public void setRefreshToken(String s) {
        sharedPreferences.edit().putString(SSO_REFRESH_TOKEN, s).commit();
        refreshToken = s;
    }

    public void setToken(String t) {
        sharedPreferences.edit().putString(SSO_TOKEN, t).commit();
        token = t;
    }

    /**
     * With a live token, only re-reads exp and sid from it. Otherwise it adopts the WebView cookie
     * token when there is one; with no cookie, nothing changes.
     */
    public void setTokenFromWebView() {
        if (this.isSignedIn() && !this.isExpired()) {
            setSsoExpirationFromJWT();
            setRefreshTokenFromJWT();
        } else {
            String webViewToken = getSSOTokenFromCookieManager();
            if (!Strings.isNullOrEmpty(webViewToken)) {
                setToken(webViewToken);
                setSsoExpirationFromJWT();
                setRefreshTokenFromJWT();
            }
        }
    }

    /**
     * setToken has to run before setSsoExpirationFromJWT, because the parser reads the token
     * field. The refresh token here comes from the user record, not from the sid claim. Push login
     * uses the user id and initialises push first if a key is stored; any error there is logged
     * without stopping FullStory identification. A null user starts the polling retry.
     */
    public void setUserData(SnapSSOUser ssoUser) {
        if (ssoUser != null) {
            userData = ssoUser;
            setToken(ssoUser.getAccessToken());
            setRefreshToken(ssoUser.getRefreshToken());
            setSsoExpirationFromJWT();

            try {
                if (OneSignalHelper.isInitialized()) {
                    OneSignalHelper.login(ssoUser.getId());
                } else {
                    MainApplication mainApplication = MainApplication.getInstance();
                    ApiKeys apiKeys = App.dataService().fetchApiKeys();

                    if (apiKeys != null && !Strings.isNullOrEmpty(apiKeys.getOneSignal())) {
                        MainApplication.initOneSignal(mainApplication, apiKeys.getOneSignal());
                        OneSignalHelper.login(ssoUser.getId());
                    }
                }
            } catch (Exception exc) {
                Logger.error(exc);
            }

            FullStoryUtil.IdentifyUser(ssoUser.getFullName(), ssoUser.getEmail(), ssoUser.getFirstName(), ssoUser.getLastName(), false, ssoUser.getId());

        } else {
            setUserDataRetry(0);
        }
    }

    /**
     * Removes all WebView cookies, not only the SSO ones, and ignores the result. With the token
     * now empty, checkForWebViewLogout returns false.
     */
    public void signOut() {
        setToken("");
        setExpiration(0L);
        setRefreshToken("");
        CookieManager.getInstance().removeAllCookies(aBoolean -> {

        });
    }
}
