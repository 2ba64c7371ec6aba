/*
 * Builds a User from the current-user reply.
 */
package com.vellefen.eresept.api.parser.user;

import com.vellefen.eresept.api.parser.base.BaseParser;
import com.vellefen.eresept.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the current user; a reply without uid is no user.
 */
public class UserParser extends BaseParser<User> {

    @Override
    protected User parseJson(final JSONObject json) throws JSONException {
        // uid is required: without it getString throws and BaseParser.parse returns null. Missing
        // names become empty strings.
        return new User(json.getString(Json.UID), json.optString(Json.FIRST_NAME), json.optString(Json.LAST_NAME));
    }

    private class Json {
        public static final String UID = "uid";
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
    }
}
