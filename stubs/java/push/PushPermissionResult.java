/*
 * Stand-in for the push SDK's permission result.
 */
package push;

public final class PushPermissionResult {
    private final boolean granted;

    PushPermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
