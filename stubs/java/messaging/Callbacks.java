/*
 * Stand-in for the push SDK's permission-result callback wrapper (messaging face).
 */
package messaging;

import java.util.function.Consumer;

public final class Callbacks {
    private final Consumer<PermissionResult> consumer;

    private Callbacks(Consumer<PermissionResult> consumer) {
        this.consumer = consumer;
    }

    public static Callbacks wrap(Consumer<PermissionResult> consumer) {
        return new Callbacks(consumer);
    }

    void accept(PermissionResult result) {
        consumer.accept(result);
    }
}
