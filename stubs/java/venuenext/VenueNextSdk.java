/*
 * Stand-in for the VenueNext ordering SDK (not served): it is set up with the school's organization and private
 * key, and its orders screen (MyOrdersView) lists the orders placed through it. Without VenueNext's servers no
 * order can be placed here, so that list stays empty.
 */
package venuenext;

public final class VenueNextSdk {
    private static String organization;
    private static String privateKey;

    private VenueNextSdk() {
    }

    public static void initialize(String organization) {
        VenueNextSdk.organization = organization;
    }

    public static void setPrivateKey(String privateKey) {
        VenueNextSdk.privateKey = privateKey;
    }

    /** The organization it was set up for; null until it is set up with a private key too. */
    static String readyOrganization() {
        return privateKey == null || privateKey.isEmpty() ? null : organization;
    }
}
