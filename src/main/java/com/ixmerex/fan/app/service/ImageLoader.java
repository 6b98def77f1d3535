/*
 * Sets up one shared Picasso instance backed by an OkHttp client with a bounded disk cache in the
 * app's cache directory. Two network interceptors sit on that client: one adds app identification
 * headers, the other turns EXIF-rotated images upright. init must run before picasso or preload,
 * which use the static instance directly. The load methods build their requests through
 * ImageUriLoaderFactory with a loading strategy rather than through the static instance.
 */
package com.ixmerex.fan.app.service;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.model.realm.Attachment;
import com.fullstory.FS;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import logging.Logger;

/**
 * Wrapper to allow easy loading of images.
 */
public class ImageLoader {

    /**
     * Lower and upper bounds that init clamps the computed cache size to.
     */
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB

    private static final Interceptor AUTH_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The User-Agent is removed before being added so the request carries only the app's
            // value, not a duplicate header. The services key goes only to the backend's own host.
            Request.Builder request = chain.request().newBuilder()
                    .addHeader("appPlatform", "Android")
                    .addHeader("appVersion", App.version())
                    .addHeader("appId", App.builtInAppId())
                    .addHeader("apiVersion", "2015-12-01")
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", App.userAgent());
            // Only the host is compared, so any scheme, port or path on the services host receives
            // the key; HttpUrl.get throws if the endpoint string is not a valid URL.
            if (chain.request().url().host().equals(HttpUrl.get(App.awsServicesEndpoint()).host())) {
                request.addHeader("x-functions-key", App.mobileServicesKey());
            }
            return chain.proceed(request.build());
        }
    };

    private static final Interceptor LOGGING_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            return response;
        }
    };

    private static final Interceptor ROTATE_INTERCEPTOR = new Interceptor() {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            final Request request = chain.request();
            Response response = chain.proceed(request);
            // Only responses with an image content type are rewritten; others pass through
            // untouched. As a network interceptor its returned body is what the OkHttp cache
            // stores, so cached copies are already upright.
            if(response.body() != null && response.body().contentType() != null && response.body().contentType().type().equalsIgnoreCase("image")) {
                // bytes() consumes the body, so each branch below must attach a new body built
                // from these bytes.
                byte[] bytes = response.body().bytes();
                MediaType contentType = response.body().contentType();
                ByteArrayInputStream input = new ByteArrayInputStream(bytes);
                int rotationAmount = 0;
                ExifInterface exifInterface = new ExifInterface(input);
                final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three plain rotations are handled; flipped or transposed orientations
                // fall to the default and are left as they are.
                switch (orientation)
                {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAmount = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAmount = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAmount = 270;
                        break;
                    default:
                        rotationAmount = 0;
                        break;
                }
                if(rotationAmount != 0) {
                    // The image is decoded, rotated in memory by the EXIF angle and re-encoded as
                    // PNG at quality 100.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationAmount);
                    ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
                    ResponseBody body = ResponseBody.create(contentType, outstr.toByteArray());
                    response = response.newBuilder().body(body).build();
                } else {
                    // With no rotation the original bytes are wrapped again, since the first body
                    // can no longer be read.
                    ResponseBody body = ResponseBody.create(contentType, bytes);
                    response = response.newBuilder().body(body).build();
                }
            }
            return response;
        }
    };
    private static Picasso picasso;

    /**
     * Method to initialize the Picasso instance.
     */
    public static void init(Application application) {
        // Ensure the disk cache directory.
        Environment.getExternalStorageState();
        // The cache sits in the app's internal cache directory; a failed mkdirs is only logged and
        // setup continues.
        File directory = application.getCacheDir();

        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Logger.e(new Exception(), "Unable to create cache directories.");
            }
        }

        // Starts at the minimum so a volume StatFs cannot read still gets a 5 MB cache.
        long cacheSize = MIN_DISK_CACHE_SIZE;
        try {
            StatFs stat = new StatFs(directory.getAbsolutePath());
            // Takes one fiftieth of the volume's total size, later clamped between 5 MB and 50 MB.
            // Example: a 16 GB volume gives about 328 MB, capped to 50 MB; a 100 MB volume gives 2
            // MB, raised to 5 MB.
            cacheSize = (long) stat.getBlockCount() * stat.getBlockSize() /
                    50;
        } catch (IllegalArgumentException e) {
            Logger.d(e);
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        FS.okhttp_addInterceptors(builder);
        // AUTH_INTERCEPTOR is added before ROTATE_INTERCEPTOR, so the headers are already on the
        // request when the rotate step sends it.
        OkHttpClient client = builder
                .cache(new Cache(directory, Math.max(Math.min(cacheSize, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE)))
                .addNetworkInterceptor(AUTH_INTERCEPTOR)
                .addNetworkInterceptor(ROTATE_INTERCEPTOR)
                .build();
        picasso = new Picasso.Builder(application)
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

    /**
     * Shortcut for load with the CENTER_ROTATE strategy.
     */
    public static void loadRotatingImage(Attachment attachment, ImageView imageView) {
        ImageLoader.load(attachment, imageView, ImageLoadingStrategy.CENTER_ROTATE);
    }

    /**
     * Method that loads the result into the view using the loading strategy.
     *
     * @param attachment      - The attachment to load.
     * @param view            - The view to load the resource into.
     * @param loadingStrategy - The strategy to load the resource with.
     */
    public static void load(final Attachment attachment, ImageView view, ImageLoadingStrategy loadingStrategy) {
        ImageUriLoaderFactory.configure()
                .source(attachment)
                .strategy(loadingStrategy)
                .load(view);
    }

    /**
     * Same as the Attachment overload but starts from a URL string.
     */
    public static void load(final String url, ImageView view, ImageLoadingStrategy loadingStrategy) {
        ImageUriLoaderFactory.configure()
                .source(url)
                .strategy(loadingStrategy)
                .load(view);
    }

    /**
     * Uses the static instance, so init must have run first or picasso is still null.
     */
    public static RequestCreator picasso(Uri uri) {
        return picasso.load(uri);
    }

    /**
     * Preload the uri to prefetch the image into the cache.
     */
    public static void preload(Uri uri) {
        // fetch downloads the image into Picasso's caches without any target view.
        picasso(uri).fetch();
    }

}
