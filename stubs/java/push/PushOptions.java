/*
 * Stand-in for the push SDK's permission-request options.
 */
package push;

public final class PushOptions {
    private PushOptions() {
    }

    public static PushOptions create() {
        return new PushOptions();
    }
}
