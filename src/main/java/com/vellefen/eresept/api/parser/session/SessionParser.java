/*
 * Builds a Session from the OAuth token reply.
 */
package com.vellefen.eresept.api.parser.session;

import com.vellefen.eresept.api.parser.base.BaseParser;
import com.vellefen.eresept.model.Session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the OAuth token reply.
 */
public class SessionParser extends BaseParser<Session> {

    @Override
    protected Session parseJson(final JSONObject json) throws JSONException {
        // access_token is required: without it getString throws and BaseParser.parse returns null.
        // A missing refresh token becomes an empty string, and a missing expires_in becomes 0.
        return new Session(json.getString(Json.ACCESS_TOKEN), json.optString(Json.REFRESH_TOKEN), json.optLong(Json.EXPIRES_IN));
    }

    private class Json {
        public static final String ACCESS_TOKEN = "access_token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String EXPIRES_IN = "expires_in";
    }
}
