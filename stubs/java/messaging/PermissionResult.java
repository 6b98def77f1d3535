/*
 * Stand-in for the push SDK's permission result (messaging face).
 */
package messaging;

public final class PermissionResult {
    private final boolean granted;

    PermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
