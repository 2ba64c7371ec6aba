package com.vellefen.eresept.model;

import io.realm.RealmObject;

/**
 * The OAuth session: the access token that bearer requests send, the refresh token and
 * the lifetime in seconds.
 */
public class Session extends RealmObject {

    private String accessToken;
    private String refreshToken;
    private long expiresIn;

    public Session(final String accessToken, final String refreshToken, final long expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
