/*
 * A session request for the refresh_token grant: it adds grant_type=refresh_token and the given
 * refresh token to the parent's form parameters, and the listener receives the resulting Session.
 */
package com.vellefen.eresept.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.vellefen.eresept.model.Session;

import java.util.Map;

/**
 * Renews a session with its refresh token (the OAuth refresh_token grant).
 */
public class RefreshTokenRequest extends SessionRequest {

    private final String refreshToken;

    public RefreshTokenRequest(final String refreshToken, final Response.Listener<Session> responseListener,
                               final Response.ErrorListener errorListener) {
        super(responseListener, errorListener);
        this.refreshToken = refreshToken;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Parameters from SessionRequest are kept; put adds these two keys or replaces same-named
        // ones.
        final Map<String, String> params = super.getParams();
        params.put(Key.GRANT_TYPE, Value.REFRESH_TOKEN);
        params.put(Key.REFRESH_TOKEN, refreshToken);
        return params;
    }

    private class Key {
        public static final String GRANT_TYPE = "grant_type";
        public static final String REFRESH_TOKEN = "refresh_token";
    }

    private class Value {
        public static final String REFRESH_TOKEN = "refresh_token";
    }
}
