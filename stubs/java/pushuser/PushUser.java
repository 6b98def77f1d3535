/*
 * Stand-in for the push SDK's device user: its SDK id, the app's user id it is logged in with, and the
 * tags (name to value) the device is subscribed to.
 */
package pushuser;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PushUser {
    private final String onesignalId;
    private String externalId;
    private final Map<String, String> tags = new LinkedHashMap<>();

    public PushUser(String onesignalId) {
        this.onesignalId = onesignalId;
    }

    public String getOnesignalId() {
        return onesignalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public synchronized void addTags(Map<String, String> tags) {
        this.tags.putAll(tags);
    }

    public synchronized void removeTags(Collection<String> names) {
        tags.keySet().removeAll(names);
    }

    public synchronized Map<String, String> getTags() {
        return new LinkedHashMap<>(tags);
    }
}
