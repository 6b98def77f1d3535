/*
 * Stand-in for the push SDK's notifications API: keeps the click listeners, answers permission requests
 * (one made before PushSdk.initialize is answered once the SDK has its Context).
 */
package push;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushNotifications {
    private static final PushNotifications INSTANCE = new PushNotifications();
    private final List<PushClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<PushCallbacks> waiting = new CopyOnWriteArrayList<>();

    private PushNotifications() {
    }

    public static PushNotifications getInstance() {
        return INSTANCE;
    }

    public void addClickListener(PushClickListener listener) {
        clickListeners.add(listener);
    }

    /** Hands an opened notification's data to every click listener. */
    public void click(JSONObject additionalData) {
        for (PushClickListener listener : clickListeners) {
            listener.onClick(additionalData);
        }
    }

    public void requestPermission(boolean fallbackToSettings, PushCallbacks callbacks) {
        if (PushSdk.isInitialized()) {
            callbacks.accept(new PushPermissionResult(PushSdk.notificationsGranted()));
        } else {
            waiting.add(callbacks);
        }
    }

    /** Answers the requests made before initialize. */
    void answerWaiting() {
        for (PushCallbacks callbacks : waiting) {
            waiting.remove(callbacks);
            callbacks.accept(new PushPermissionResult(PushSdk.notificationsGranted()));
        }
    }
}
