/*
 * Fetches the latest app version with an asynchronous GET to the version_check_url resource and
 * hands the reply to a FetchVersionCallback; the application component sets the Retrofit during
 * construction.
 */
package com.ixmerex.fan.service;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Asks the version-check server for the current app version; the answer goes to a
 * FetchVersionCallback.
 */
public class FetchVersionService {
    @Inject
    Retrofit retrofit;

    interface VersionApi {
        @GET
        Call<JsonObject> getVersion(@Url String url);
    }

    public FetchVersionService() {
        MainApplication.component().inject(this);
    }

    public void getVersion(FetchVersionCallback callback) {
        // With @Url, an absolute resource URL replaces the injected base URL entirely.
        retrofit.create(VersionApi.class).getVersion(MainApplication.getAppContext().getString(R.string.version_check_url)).enqueue(callback);
    }
}
