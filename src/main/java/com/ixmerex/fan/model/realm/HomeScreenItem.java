/*
 * Realm object for one card; its boxed homeScreenOrder must be null-checked before it is sorted or
 * unboxed.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * A card of the home screen: its title, image and place in the order (no order: not shown).
 */
public class HomeScreenItem extends RealmObject {
    private String title;
    private Attachment cardImage;
    private Integer homeScreenOrder;

    public String getTitle() { return title; }
    public Attachment getCardImage() { return cardImage; }
    public Integer getHomeScreenOrder() { return homeScreenOrder; }
}
