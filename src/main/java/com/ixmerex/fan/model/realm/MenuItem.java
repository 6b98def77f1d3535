/*
 * Realm object for one menu entry; order and disabled are boxed, so null means not set.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * An entry of a configured menu (bottom bar or more menu), identified by its key.
 */
public class MenuItem extends RealmObject {
    private String key, title;
    private Attachment icon;
    /**
     * MoreMenuItems.getAsList sorts entries by this value and puts those with a null order last.
     */
    private Integer order;
    private Boolean disabled;

    public String getKey() { return key; }
    public String getTitle() { return title; }
    public Attachment getIcon() { return icon; }
    public Integer getOrder() { return order; }
    public Boolean getDisabled() { return disabled; }
}
