/*
 * Stand-in for the push-notification SDK's entry point: keeps the app key, the Context and the device user.
 */
package push;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.UUID;

import pushuser.PushUser;

public final class PushSdk {
    private static Context context;
    private static String appKey;
    private static PushUser user;

    private PushSdk() {
    }

    public static void initialize(Context context, String appKey) {
        PushSdk.context = context;
        PushSdk.appKey = appKey;
        if (user == null) {
            user = new PushUser(UUID.randomUUID().toString());
        }
        PushNotifications.getInstance().answerWaiting();
    }

    static boolean isInitialized() {
        return context != null;
    }

    public static PushNotifications getNotifications() {
        return PushNotifications.getInstance();
    }

    /** The device user, null until initialize. */
    public static PushUser getUser() {
        return user;
    }

    /** Android's notification permission state for the initialized Context. */
    public static boolean notificationsGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }
}
