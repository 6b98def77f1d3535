/*
 * Handles the service-status reply for the splash screen and picks one of three SplashActivity
 * calls: the not-in-service message, the version check, or, when the request fails, starting the
 * app straight away.
 */
package com.ixmerex.fan.service.status;

import com.ixmerex.fan.app.activity.SplashActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.Logger;

/**
 * The status gate of the splash screen: {"inService": false} shows the not-in-service screen; any
 * other answer goes on to the version gate, and none starts the app.
 */
public class FetchStatusCallback implements Callback<JsonObject> {
    private final SplashActivity activity;

    public FetchStatusCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A non-2xx reply has a null body and, like a missing "inService" member, counts as in
        // service.
        JsonElement inService = response.body() == null ? null : response.body().get("inService");
        if (inService != null && !inService.getAsBoolean()) {
            activity.showNotInServiceMessage();
        } else {
            activity.doVersionCheck();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Logger.log(t);
        // A failed request also skips the version check and starts the app.
        activity.startApp();
    }
}
