/*
 * Queries the service_status_url resource with an asynchronous GET and passes the reply to a
 * FetchStatusCallback. The application component fills in the Retrofit during construction, so the
 * component must exist before the service is created.
 */
package com.ixmerex.fan.service.status;

import android.content.Context;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Asks the status server whether the app is in service; the answer goes to a FetchStatusCallback.
 */
public class FetchStatusService {
    @Inject
    Retrofit retrofit;

    interface StatusApi {
        @GET
        Call<JsonObject> getStatus(@Url String url);
    }

    public FetchStatusService() {
        MainApplication.component().inject(this);
    }

    public void getStatus(Context context, FetchStatusCallback callback) {
        // The caller's context reads the URL. HttpUrl.get in the module accepts only absolute
        // URLs, so @Url here points at the same address the base URL came from.
        retrofit.create(StatusApi.class).getStatus(context.getString(R.string.service_status_url)).enqueue(callback);
    }
}
