package com.vellefen.eresept.model;

import io.realm.RealmObject;

/**
 * An image in one format; the URL is relative to the shop address.
 */
public class Image extends RealmObject {

    private String format;
    private String url;

    public Image(final String format, final String url) {
        this.format = format;
        this.url = url;
    }

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }
}
