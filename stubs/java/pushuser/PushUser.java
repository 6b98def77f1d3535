/*
 * Stand-in for the push SDK's device user: its SDK id and the app's user id it is logged in with.
 */
package pushuser;

public final class PushUser {
    private final String onesignalId;
    private String externalId;

    public PushUser(String onesignalId) {
        this.onesignalId = onesignalId;
    }

    public String getOnesignalId() {
        return onesignalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
