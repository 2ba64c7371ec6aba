/*
 * Abstract base for token requests to the OAuth token endpoint, so only a subclass can be sent. It
 * POSTs form-encoded parameters. getParams adds the client id and client secret on top of whatever
 * super.getParams returns. SessionParser turns the reply into a Session, and a null result becomes
 * a ParseError. A subclass that overrides getParams must call this version, or the client fields
 * are lost.
 */
package com.vellefen.eresept.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellefen.eresept.api.parser.session.SessionParser;
import com.vellefen.eresept.api.request.base.BaseRequest;
import com.vellefen.eresept.model.Session;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class SessionRequest extends BaseRequest<Session> {

    private Response.Listener<Session> responseListener;

    public SessionRequest(Response.Listener<Session> responseListener, Response.ErrorListener errorListener) {
        super(Method.POST, "https://shop.example/pearlcommercews/oauth/token", errorListener);
        this.responseListener = responseListener;
    }

    @Override
    protected void deliverResponse(Session response) {
        if(responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // headers included from super class
        headers.putAll(super.getHeaders());

        // Form encoding matches the way Volley's default getBody encodes the map that getParams
        // returns.
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        logHeaders(headers);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        // params included from super class
        if (super.getParams() != null) {
            params.putAll(super.getParams());
        }

        // Added after the base params, so these values win if a key is already present.
        params.put(Key.CLIENT_ID, Value.MOBILE_ANDROID);
        params.put(Key.CLIENT_SECRET, Value.SECRET);

        logParams(params);
        return params;
    }

    @Override
    protected Response<Session> parseNetworkResponse(NetworkResponse response) {
        logNetworkResponse(response);

        InputStream inputStream = new ByteArrayInputStream(response.data);

        SessionParser parser = new SessionParser();
        Session session = parser.parse(inputStream);

        // Only a null Session counts as failure. Any parsed object is delivered, and its fields
        // are left for the caller to check.
        if (session !=null) {
            return Response.success(session, HttpHeaderParser.parseCacheHeaders(response));
        }else{
            return Response.error(new ParseError(response));
        }
    }

    private class Key {
        public static final String CLIENT_ID = "client_id";
        public static final String CLIENT_SECRET = "client_secret";
    }

    /**
     * Client identity sent with every token request from this class.
     */
    private class Value {
        public static final String MOBILE_ANDROID = "mobile_android";
        public static final String SECRET = "CLIENT_SECRET_PLACEHOLDER";
    }
}
