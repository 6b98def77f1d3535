/*
 * Stand-in for the push SDK's permission-result callback wrapper.
 */
package push;

import java.util.function.Consumer;

public final class PushCallbacks {
    private final Consumer<PushPermissionResult> consumer;

    private PushCallbacks(Consumer<PushPermissionResult> consumer) {
        this.consumer = consumer;
    }

    public static PushCallbacks with(Consumer<PushPermissionResult> consumer) {
        return new PushCallbacks(consumer);
    }

    void accept(PushPermissionResult result) {
        consumer.accept(result);
    }
}
