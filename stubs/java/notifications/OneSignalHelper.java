/*
 * Stand-in for the push SDK's login helper: logs the device user in and out under the app's user id.
 */
package notifications;

import push.PushSdk;

public final class OneSignalHelper {
    private OneSignalHelper() {
    }

    public static boolean isInitialized() {
        return PushSdk.getUser() != null;
    }

    public static void login(String userId) {
        PushSdk.getUser().setExternalId(userId);
    }

    public static void logout() {
        PushSdk.getUser().setExternalId(null);
    }
}
