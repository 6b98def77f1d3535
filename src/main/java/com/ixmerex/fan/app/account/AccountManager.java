package com.ixmerex.fan.app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.callbacks.AuthenticationCallback;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.account.model.AuthenticationInfo;
import com.ixmerex.fan.app.account.model.AuthenticationResponse;
import com.ixmerex.fan.app.account.model.ResetPasswordInfo;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;

/**
 * Process-wide singleton. State lives in the default SharedPreferences plus an in-memory copy of
 * the token.
 */
public class AccountManager {

    private static AccountManager instance;

    public static final String TOKEN = "token";

    private static final String AUTHENTICATED = "authenticated";

    private SharedPreferences sharedPreferences;
    private EndpointService endpointService;

    private String token;
    private AccountProfile profile;

    /**
     * Lazily creates the single instance on first call. Later calls ignore the context and reuse
     * the prefs and EndpointService from that first call. There is no synchronization, so the
     * first call must not race across threads.
     */
    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager();
            instance.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            instance.endpointService = new EndpointService(context);

            // Restores the last stored token. It is the empty string when none was ever saved.
            instance.token = instance.sharedPreferences.getString(TOKEN, "");
        }

        return instance;
    }

    /**
     * Authenticate the specified user credentials with the server.
     *
     * @param context   the context in which this method is called.
     * @param email     the email address of the user.
     * @param password  the password of the user.
     * @param firstName the first name of the user.
     * @param lastName  the last name of the user.
     * @param callback  the callback containing error handling as well as the success action.
     */
    public void authenticate(Context context, String email, String password, String firstName, String lastName, final AuthenticationCallback callback) {
        // Builds the request and reports the result through the callback. On failure, the stored
        // authenticated flag is cleared before the caller is told.
        AuthenticationInfo info = new AuthenticationInfo(email, password, firstName, lastName);
        endpointService.authenticate(info, new AuthenticationCallback() {
            @Override
            public void onFailure(String error) {
                setAuthenticated(false);
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(AuthenticationResponse response) {
                // Token is persisted before the flag is set, so anything reacting to
                // isAuthenticated() already finds a token. The caller receives null, not the
                // response.
                setToken(response.getToken());
                setAuthenticated(true);
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Creates a new account using the specified user credentials,
     * and subsequently authenticates the specified user credentials with the server.
     *
     * @param context   the context in which this method is called.
     * @param email     the email address of the user.
     * @param password  the password of the user.
     * @param firstName the first name of the user.
     * @param lastName  the last name of the user.
     * @param callback  the callback containing error handling as well as the success action.
     */
    public void createAccount(Context context, String email, String password, String firstName, String lastName, final AuthenticationCallback callback) {
        // On success, stores the token and marks the user authenticated. Unlike authenticate, it
        // passes the response through to the caller. On failure, the stored flag is left
        // untouched.
        AuthenticationInfo info = new AuthenticationInfo(email, password, firstName, lastName);
        endpointService.createAccount(info, new AuthenticationCallback() {
            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(AuthenticationResponse response) {
                setToken(response.getToken());
                setAuthenticated(true);
                callback.onSuccess(response);
            }
        });
    }

    public void forgotPassword(Context context, String userEmail, final AwsCallback callback) {
        // The reset link host depends on the configured client id. Only the exact value "AKTECH",
        // ignoring case, selects the first host.
        String appId = context.getString(R.string.default_web_client_id);
        String url = appId.equalsIgnoreCase("AKTECH") ? "portal-develop.fanportal.example" : "portal.fanportal.example";
        ResetPasswordInfo info = new ResetPasswordInfo(userEmail, url);
        // Plain pass-through of both results. No local state changes on either path.
        endpointService.forgotPassword(info, new AwsCallback() {
            @Override
            public void onFailure(String error, String errorMessage) {
                callback.onFailure(error, errorMessage);
            }

            @Override
            public void onSuccess(AwsResponse response) {
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Re-reads the profile from the data service on every call, overwriting whatever setProfile
     * stored.
     */
    public AccountProfile getProfile() {
        profile = App.dataService().fetchAccountData();
        return profile;
    }

    public RewardsConfiguration getRewardsConfig() {
        return App.dataService().fetchRewardsConfiguration();
    }

    public String getToken() {
        return token;
    }

    public boolean hasValidatedEmail() {
        // A true result requires the stored "current_state" value to equal 3. It defaults to 0
        // when absent.
        return instance.sharedPreferences.getInt("current_state", 0) == 3;
    }

    public boolean isAuthenticated() {
        return instance.sharedPreferences.getBoolean(AUTHENTICATED, false);
    }

    /**
     * Both conditions must hold: the school enables rewards and a rewards configuration exists. A
     * missing configuration means disabled.
     */
    public boolean isRewardsEnabled() {
        RewardsConfiguration configuration = App.dataService().fetchRewardsConfiguration();
        return EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool()) && configuration != null;
    }

    public void resendEmail(String userEmail, final AuthenticationCallback callback) {
        // Only the email is sent. The other credential fields are null.
        AuthenticationInfo info = new AuthenticationInfo(userEmail, null, null, null);
        endpointService.resendEmail(info, new AuthenticationCallback() {
            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(AuthenticationResponse response) {
                // A successful resend also stores the returned token and marks the user
                // authenticated.
                setToken(response.getToken());
                setAuthenticated(true);
                callback.onSuccess(response);
            }
        });
    }

    /**
     * commit() writes synchronously, so the flag is on disk before this returns.
     */
    public void setAuthenticated(boolean set) {
        instance.sharedPreferences.edit()
                .putBoolean(AUTHENTICATED, set)
                .commit();
    }

    public void setProfile(AccountProfile profile) {
        this.profile = profile;
    }

    /**
     * Persists synchronously first, then updates the cached copy read by getToken().
     */
    public void setToken(String t) {
        sharedPreferences.edit().putString(TOKEN, t).commit();
        token = t;
    }

    public void setValidatedEmail(boolean hasValidatedEmail) {
        instance.sharedPreferences.edit().putInt("current_state", hasValidatedEmail ? 3 : 0).commit();
    }
}
