/*
 * Stand-in for Stream's Firebase push device generator: the token comes from Firebase Messaging.
 */
package io.getstream.android.push.firebase;

import com.google.firebase.messaging.FirebaseMessaging;

import io.getstream.android.push.PushDeviceGenerator;

import java.util.function.Consumer;

public final class FirebasePushDeviceGenerator implements PushDeviceGenerator {
    private final String providerName;

    public FirebasePushDeviceGenerator(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public String getProviderName() {
        return providerName;
    }

    @Override
    public void generateToken(Consumer<String> onToken) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(onToken::accept);
        } catch (IllegalStateException firebaseNotSetUp) {
            // No Firebase app on this device, so no push token to give.
        }
    }
}
