/*
 * Stand-in for the push SDK's permission manager; with no callback there is no one to answer.
 */
package push;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void requestPermission(boolean fallbackToSettings, PushOptions options) {
    }
}
