/*
 * Stand-in for Stream Chat's channel model: type, id and name, its members and its messages in the
 * order they were sent.
 */
package io.getstream.chat.android.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Channel {
    private final String type;
    private final String id;
    private final String name;
    /**
     * Set to the moment this object is built, whereas the library's channel takes its creation
     * date from the server and can have none.
     */
    private final Date createdAt = new Date();
    private final List<User> members = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private Date lastMessageAt;

    public Channel(String type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return type + ":" + id;
    }

    public String getName() {
        return name;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public List<User> getMembers() {
        return members;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Date getLastMessageAt() {
        return lastMessageAt;
    }

    public void setLastMessageAt(Date lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }
}
