/*
 * Stand-in for Stream's push device generator: gives the push token of this device for one provider.
 */
package io.getstream.android.push;

import java.util.function.Consumer;

public interface PushDeviceGenerator {
    String getProviderName();

    /** Hands the token to onToken once it is known; nothing when none can be had. */
    void generateToken(Consumer<String> onToken);
}
