/*
 * Stand-in for the push SDK's messaging face: permission requests and the push subscription's opt-in state.
 */
package messaging;

import push.PushSdk;

public final class MessagingSdk {
    private static final Permissions PERMISSIONS = new Permissions();
    private static final Push PUSH = new Push();

    private MessagingSdk() {
    }

    public static Permissions permissions() {
        return PERMISSIONS;
    }

    public static Push push() {
        return PUSH;
    }

    public static final class Permissions {
        public void requestPermission(boolean fallbackToSettings, Callbacks callbacks) {
            // Answers at once with the current grant and ignores fallbackToSettings, unlike the
            // SDK, which can show the system prompt first.
            callbacks.accept(new PermissionResult(PushSdk.notificationsGranted()));
        }
    }

    public static final class Push {
        private final PushSubscription subscription = new PushSubscription();

        public PushSubscription getPushSubscription() {
            return subscription;
        }
    }

    public static final class PushSubscription {
        private volatile boolean optedIn;

        public void optIn() {
            optedIn = true;
        }

        public void optOut() {
            optedIn = false;
        }
    }
}
