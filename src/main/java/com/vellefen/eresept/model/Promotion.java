package com.vellefen.eresept.model;

import io.realm.RealmObject;

/**
 * A member-club promotion; the URLs are relative to the shop address.
 */
public class Promotion extends RealmObject {

    private String detailsUrl;
    private Image image;

    public Promotion(final String detailsUrl, final Image image) {
        this.detailsUrl = detailsUrl;
        this.image = image;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public Image getImage() {
        return image;
    }
}
