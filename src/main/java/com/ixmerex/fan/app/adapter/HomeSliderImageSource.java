/*
 * Picks the image attachment of a Game or an Act at construction; any other event, or null, leaves
 * no image, and getUrl then returns null.
 */
package com.ixmerex.fan.app.adapter;

import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;

/**
 * The image of a game or an act as shown on home slider cards and event headers.
 */
public class HomeSliderImageSource implements ImageUriLoaderFactory.ImageSource {
    private final Attachment image;

    public HomeSliderImageSource(Event event) {
        image = event instanceof Game ? ((Game) event).getImage() : event instanceof Act ? ((Act) event).getImage() : null;
    }

    @Override
    public String getUrl() {
        return image == null ? null : image.getUrl();
    }
}
