/*
 * Stand-in for FullStory's FS API: the wrappers do what they wrap; no session is recorded.
 */
package com.fullstory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.net.URLConnection;

import okhttp3.OkHttpClient;

public final class FS {
    private FS() {
    }

    public static void init(Context app, Context base) {
    }

    /** No recording session ever starts here, so the listener is never called. */
    public static void setReadyListener(FSOnReadyListener listener) {
    }

    public static void log_d(String tag, String message) {
        Log.d(tag, message);
    }

    public static Drawable Resources_getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static Drawable Resources_getDrawable(Resources resources, int id) {
        return resources.getDrawable(id, null);
    }

    public static void Resources_setImageResource(ImageView view, int id) {
        view.setImageResource(id);
    }

    public static void trackWebView(WebView view) {
    }

    public static void setWebViewClient(WebView view, WebViewClient client) {
        view.setWebViewClient(client);
    }

    /**
     * Adds no interceptor, so no network calls are recorded, whereas FullStory's version adds its
     * own capture interceptor.
     */
    public static void okhttp_addInterceptors(OkHttpClient.Builder builder) {
    }

    public static URLConnection urlconnection_wrapInstance(URLConnection connection) {
        return connection;
    }
}
