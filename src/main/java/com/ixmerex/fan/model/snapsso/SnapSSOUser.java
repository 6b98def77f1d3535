/*
 * A single Realm row keyed by id holds the signed-in account. DataService reads it with an
 * unfiltered first-row query and clears every row of this type on sign-out, so the code works as
 * if at most one user is stored. The class has no setters, so its fields are only filled when the
 * whole object is built.
 */
package com.ixmerex.fan.model.snapsso;

import com.google.common.base.Strings;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The user signed in through single sign-on, as the backend's user info gives it: name, email,
 * session tokens, chat keys, channel and unread counts, and the schools the account belongs to.
 */
public class SnapSSOUser extends RealmObject {
    @PrimaryKey
    private String id;
    /**
     * Record fields shared with other backend models; the two longs read 0 when never set.
     */
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;
    private String firstName;
    private String lastName;
    private String email;
    private String accessToken;
    private String refreshToken;
    private String messagingToken;
    private String messagingPublicKey;
    /**
     * Boxed so that a missing count stays null instead of reading as zero. Read it through
     * getMessagesUnreadCountWithDefault.
     */
    private Integer messagesUnreadCount;
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int messagingChannelCount;
    private RealmList<String> associatedSchoolIds;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** First and last name joined by a space, leaving out a missing part. */
    public String getFullName() {
        // nullToEmpty turns a missing part into "", and trim drops the joining space. First "A"
        // with last null gives "A " and then "A"; both null gives "".
        return (Strings.nullToEmpty(firstName) + " " + Strings.nullToEmpty(lastName)).trim();
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getMessagingToken() {
        return messagingToken;
    }

    public String getMessagingPublicKey() {
        return messagingPublicKey;
    }

    /** The unread chat message count, 0 when the backend sent none. */
    public int getMessagesUnreadCountWithDefault() {
        // The null check has to come first, because unboxing a null Integer throws. A stored 5
        // returns 5.
        return messagesUnreadCount == null ? 0 : messagesUnreadCount;
    }

    public int getMessagingChannelCount() {
        return messagingChannelCount;
    }

    /**
     * Returns the field itself, so it is null on an object built without the list.
     */
    public RealmList<String> getAssociatedSchoolIds() {
        return associatedSchoolIds;
    }
}
