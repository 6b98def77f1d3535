/*
 * Stand-in for Stream Chat's push device: a push token and the push provider it was made for;
 * devices are equal by token.
 */
package io.getstream.chat.android.models;

public final class Device {
    private final String token;
    private final String providerName;

    public Device(String token, String providerName) {
        this.token = token;
        this.providerName = providerName;
    }

    public String getToken() {
        return token;
    }

    public String getProviderName() {
        return providerName;
    }

    @Override
    public boolean equals(Object o) {
        // Equal by token alone here; Stream Chat's Device is a data class, equal only when all its
        // fields match.
        return o instanceof Device && token.equals(((Device) o).token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }
}
