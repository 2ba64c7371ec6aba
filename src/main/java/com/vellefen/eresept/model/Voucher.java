package com.vellefen.eresept.model;

import io.realm.RealmObject;

/**
 * A voucher with its code; the media URL is relative to the shop address.
 */
public class Voucher extends RealmObject {

    private String code;
    private String mediaUrl;

    public Voucher(final String code, final String mediaUrl) {
        this.code = code;
        this.mediaUrl = mediaUrl;
    }

    public String getCode() {
        return code;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
