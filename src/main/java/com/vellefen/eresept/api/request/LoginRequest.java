/*
 * A session request for the password grant: it keeps the entered user name and password and adds
 * them, with grant_type=password, to the form parameters the parent request supplies.
 */
package com.vellefen.eresept.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.vellefen.eresept.model.Session;

import java.util.Map;

/**
 * Signs in with user name and password (the OAuth password grant).
 */
public class LoginRequest extends SessionRequest {

    private final String username;
    private final String password;

    public LoginRequest(final String username, final String password, final Response.Listener<Session> responseListener,
                        final Response.ErrorListener errorListener) {
        super(responseListener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Starts from the parent's parameters, so anything SessionRequest sends stays in the body;
        // put adds the three entries below or replaces same-named ones.
        final Map<String, String> params = super.getParams();
        params.put(Key.GRANT_TYPE, Value.PASSWORD);
        params.put(Key.USERNAME, username);
        params.put(Key.PASSWORD, password);
        return params;
    }

    private class Key {
        public static final String GRANT_TYPE = "grant_type";
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
    }

    private class Value {
        public static final String PASSWORD = "password";
    }
}
