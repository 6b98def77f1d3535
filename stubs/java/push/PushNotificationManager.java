/*
 * Stand-in for the push SDK's notification manager; with no callback there is no one to answer.
 */
package push;

public final class PushNotificationManager {
    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    private PushNotificationManager() {
    }

    public static PushNotificationManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PushPermissionOptions options) {
    }
}
