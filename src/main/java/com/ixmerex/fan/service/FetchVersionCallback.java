/*
 * Reads the version check's reply, compares the server's "version" with App.version() through
 * SemVer, and either opens UpgradeActivity or calls startApp. A failed request, an empty body and
 * a missing member all take the startApp path, the same as an up-to-date version.
 */
package com.ixmerex.fan.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.activity.SplashActivity;
import com.ixmerex.fan.app.activity.UpgradeActivity;
import com.ixmerex.fan.app.model.SemVer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.Logger;

/**
 * The version gate: when the server's {"version": "x.y.z"} is newer than this app's version, the
 * upgrade screen opens with it as "appVersion"; else the splash goes on (it checks again when it
 * shows again).
 */
public class FetchVersionCallback implements Callback<JsonObject> {
    private final Context context;

    public FetchVersionCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Retrofit gives a null body for a non-2xx reply, so an error status counts as no newer
        // version.
        JsonElement version = response.body() == null ? null : response.body().get("version");
        if (version != null && new SemVer(version.getAsString()).isUpgradeNeeded(App.version())) {
            Intent intent = new Intent(context, UpgradeActivity.class).putExtra("appVersion", version.getAsString());
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the upgrade screen in its
            // own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            startApp();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A network or parsing failure is logged and then treated as if no upgrade were needed.
        Logger.log(t);
        startApp();
    }

    /** Past the gate, the splash that asked goes on with the app's start; it stays under the upgrade screen otherwise. */
    private void startApp() {
        // Any other context, such as the application context, gets no call here.
        if (context instanceof SplashActivity) {
            ((SplashActivity) context).startApp();
        }
    }
}
