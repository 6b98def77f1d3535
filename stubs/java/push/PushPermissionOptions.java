/*
 * Stand-in for the push SDK's permission-request options.
 */
package push;

public final class PushPermissionOptions {
    private static final PushPermissionOptions DEFAULT = new PushPermissionOptions();

    private PushPermissionOptions() {
    }

    public static PushPermissionOptions getDefault() {
        return DEFAULT;
    }
}
