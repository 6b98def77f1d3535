/*
 * Stand-in for Stream Chat's message model: text by a user in a channel, optionally a reply in the
 * thread of a parent message.
 */
package io.getstream.chat.android.models;

import java.util.Date;

public final class Message {
    private final String id;
    private final String cid;
    private final String parentId;
    private final User user;
    private final Date createdAt;
    private String text;

    public Message(String id, String cid, String text, String parentId, User user, Date createdAt) {
        this.id = id;
        this.cid = cid;
        this.text = text;
        this.parentId = parentId;
        this.user = user;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getParentId() {
        return parentId;
    }

    public User getUser() {
        return user;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
