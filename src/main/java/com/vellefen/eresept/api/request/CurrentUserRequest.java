/*
 * Reads or updates the signed-in user's profile. The token-only constructor builds a GET, and the
 * constructor that takes a JSONObject builds a PATCH whose body is that JSON encoded as UTF-8.
 * Both variants send JSON Accept and Content-Type headers plus a bearer token. UserParser turns
 * the response into a User. For a GET, a missing user becomes a ParseError, while a PATCH is
 * delivered even when no user was parsed.
 */
package com.vellefen.eresept.api.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.orhanobut.logger.Logger;
import com.vellefen.eresept.api.HttpHeader;
import com.vellefen.eresept.api.parser.user.UserParser;
import com.vellefen.eresept.api.request.base.BaseRequest;
import com.vellefen.eresept.model.User;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CurrentUserRequest extends BaseRequest<User> {

    private final String token;
    private Response.Listener<User> responseListener;
    /**
     * Null when the GET constructor is used, so getBody then sends no body.
     */
    private JSONObject json;

    public CurrentUserRequest(String token, Response.Listener<User> responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, "https://shop.example/pearlcommercews/v2/store/users/current", errorListener);
        this.responseListener = responseListener;
        this.token = token;
    }

    public CurrentUserRequest(String token, JSONObject json, Response.Listener<User> responseListener, Response.ErrorListener errorListener) {
        super(Method.PATCH, "https://shop.example/pearlcommercews/v2/store/users/current", errorListener);
        this.responseListener = responseListener;
        this.token = token;
        this.json = json;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // headers included from super class
        headers.putAll(super.getHeaders());

        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", HttpHeader.Value.createBearer(token));

        logHeaders(headers);
        return headers;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Stays null when there is no JSON, which means a request without a body. An encoding
        // failure is logged and also leaves it null.
        byte[] body = null;

        if(json != null) {
            try {
                // Every Java platform must support UTF-8, so the catch is not expected to run.
                body = json.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.e(Log.getStackTraceString(e));
            }
        }

        logBody(body);
        return body;
    }

    @Override
    protected Response<User> parseNetworkResponse(NetworkResponse response) {
        logNetworkResponse(response);

        InputStream inputStream = new ByteArrayInputStream(response.data);

        UserParser parser = new UserParser();
        User user = parser.parse(inputStream);

        // an update may answer without a user body
        if (user !=null || getMethod() == Method.PATCH) {
            // For a PATCH the user may be null here, and the listener then receives that null.
            return Response.success(user, HttpHeaderParser.parseCacheHeaders(response));
        }else{
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected void deliverResponse(User response) {
        if(responseListener !=null) {
            responseListener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
