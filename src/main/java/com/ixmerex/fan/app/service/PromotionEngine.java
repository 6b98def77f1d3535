/*
 * Reads the current school's promotions from the default Realm and turns each into a PROMOTION
 * card carrying its priority, name and id. The Realm is closed before the list returns, so only
 * copied values leave the method.
 */
package com.ixmerex.fan.app.service;

import android.content.Context;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.model.CardList;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.model.realm.Promotion;

import io.realm.Realm;

/**
 * The home screen's promotion cards: one per stored promotion of the school in use, placed by
 * its priority.
 */
public class PromotionEngine {

    public static CardList getPromotionCards(Context context) {
        CardList cards = new CardList();
        Realm realm = Realm.getDefaultInstance();
        try {
            for (Promotion promotion : realm.where(Promotion.class).equalTo("schoolId", App.getCurrentAppId()).findAll()) {
                cards.addCard(new Card(ViewType.PROMOTION, promotion.getPriority(), promotion.getName(), "", promotion.getId()));
            }
        } finally {
            // In finally so the Realm instance is released even when a read throws.
            realm.close();
        }
        return cards;
    }
}
