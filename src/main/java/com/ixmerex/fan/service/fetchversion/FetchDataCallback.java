/*
 * Retrofit callback for a request that returns a JSON array. A successful response is handed to
 * the app's data service together with the intent, the notification callback and the length of the
 * body's JSON text. A 4xx or 5xx response is retried by cloning the call and enqueuing it again
 * with this same callback instance, so the retry counter carries over between attempts. Any other
 * outcome, or a 4xx/5xx once retries run out, is reported as a load failure under a log key that
 * subclasses can override.
 */
package com.ixmerex.fan.service.fetchversion;

import android.os.Handler;
import android.os.Looper;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.NotificationCallback;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.gson.JsonArray;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.Logger;

public class FetchDataCallback implements Callback<JsonArray> {
    /**
     * Checked with a strict less-than, so a counter starting at 0 allows three retries, and a
     * starting value of 3 or more allows none.
     */
    private static final int MAX_RETRIES = 3;
    private static final int DEFAULT_RETRY_MS = 200;

    private final NotificationCallback notifyCallback;
    private final String intent;
    // keeps track of how many times we've retried
    private int retries;

    @Inject
    EndpointService endpointService;

    /**
     * The retries argument is the starting count, so a caller can hand over attempts already used;
     * injection must run before endpointService is read.
     */
    public FetchDataCallback(final String intent, final NotificationCallback notifyCallback,
                             final int retries) {
        this.intent = intent;
        this.notifyCallback = notifyCallback;
        this.retries = retries;
        MainApplication.component().inject(this);
    }

    protected void broadcastDataLoadFailure(Throwable t) {
        App.dataService().broadcastDataLoadFailure(getRemoteLogKey(), t);
    }

    /**
     * Subclasses override this to report failures under their own key.
     */
    protected String getRemoteLogKey() {
        return "fetch_school_data";
    }


    @Override
    public void onFailure(Call<JsonArray> call, final Throwable t) {
        broadcastDataLoadFailure(t);
    }

    @Override
    public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
        if (response.isSuccessful()) {
            try {
                // The length is that of the body's JSON text, for example 2 for an empty array
                // "[]"; a null body gives 0.
                int length = response.body() != null ? response.body().toString().length() : 0;
                App.dataService().updateData(response.body(), intent, notifyCallback, length);
            } catch (final Throwable t) {
                // A failure inside updateData is reported here, but the success diagnostic below
                // is still logged.
                broadcastDataLoadFailure(t);
            }

            DiagnosticLogger.log("Fetch Data Successful: " + call.request().url());

            // Handle failure response, retry if it makes sense.
        } else if (response.code() >= 400 && response.code() <= 599 && retries < MAX_RETRIES) {
            // The counter is raised before logging, so the first retry is logged as #1. Codes such
            // as 404 or 503 qualify; 3xx codes fall through to the failure branch.
            retries++;
            Logger.e(new Exception(),"Data fetch failed; response= %d retries= %d", response.code(),
                    retries);
            RemoteLogger.logDataloadRetryEvent(retries);

            DiagnosticLogger.log("Fetch Data failed retry #" + retries + ": " + call.request().url());
            // The call is re-enqueued 200 ms later on the main looper, without blocking the
            // calling thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> call.clone().enqueue(this), DEFAULT_RETRY_MS);
        } else {
            // Reached for unsuccessful codes outside 400–599, or when retries are exhausted. If
            // reading the error body throws IOException, the exception is only logged and no
            // failure is broadcast.
            try {
                //noinspection ConstantConditions
                broadcastDataLoadFailure(new Throwable(response.errorBody().string()));
            } catch (IOException e) {
                Logger.e(e, "Data fetch unknown error:");
                e.printStackTrace();
            }

            DiagnosticLogger.log("Fetch Data Failed: " + call.request().url());
        }
    }
}
