/*
 * Creates a new user account by POSTing a JSONObject that the caller builds, with JSON Accept and
 * Content-Type headers and a bearer token. getBody sends that JSON encoded as UTF-8, and
 * getBodyContentType declares it as JSON. If encoding fails, the error is logged and the base
 * class body is sent instead. The response content is never read, and true is reported for any
 * response that Volley treats as successful.
 */
package com.vellefen.eresept.api.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.orhanobut.logger.Logger;
import com.vellefen.eresept.api.HttpHeader;
import com.vellefen.eresept.api.request.base.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterUserRequest extends BaseRequest<Boolean> {

    private String token;
    /**
     * Needed when the request is sent, because getBody calls toString on it without a null check.
     */
    private JSONObject body;
    private Response.Listener<Boolean> responseListener;

    public RegisterUserRequest(String token, JSONObject body, Response.Listener<Boolean> responseListener, Response.ErrorListener errorListener) {
        super(Method.POST, "https://shop.example/pearlcommercews/v2/store/users", errorListener);
        this.responseListener = responseListener;
        this.token = token;
        this.body = body;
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
        try {
            byte[] bodyBytes = body.toString().getBytes("UTF-8");
            logBody(bodyBytes);
            return bodyBytes;
        } catch (UnsupportedEncodingException e) {
            Logger.e(Log.getStackTraceString(e));
        }

        // Reached only when UTF-8 encoding fails. The request then carries whatever body the base
        // class builds.
        return super.getBody();
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        // No payload is parsed. Reaching this method already means the server accepted the
        // registration, so true is reported.
        return Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Boolean response) {
        if(responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

}
