/*
 * Creates or updates one address of the signed-in user and reports only whether the call
 * succeeded. The constructor chosen fixes the HTTP method and target: the one taking an address id
 * builds a PATCH to that address, and the other builds a POST to the address collection that also
 * carries first and last name. When Volley sends the request it calls getHeaders, which adds a
 * bearer token, and getParams, which Volley form-encodes into the body. The method set at
 * construction decides which fields getParams adds. The response body is never read, and true is
 * passed to the listener.
 */
package com.vellefen.eresept.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellefen.eresept.api.HttpHeader;
import com.vellefen.eresept.api.request.base.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class AddressRequest extends BaseRequest<Boolean> {

    private String token;
    private String line1;
    private String town;
    private String postalCode;
    private Response.Listener<Boolean> responseListener;

    /**
     * Set only by the POST constructor. For an update they stay null and getParams never sends
     * them.
     */
    private String firstName;
    private String lastName;

    public AddressRequest(String token, String addressId, String line1, String postalCode, String town,
                          Response.Listener<Boolean> responseListener, Response.ErrorListener errorListener) {
        // The address id fills the last path segment exactly as given, with no URL encoding
        // applied.
        super(Method.PATCH, String.format("https://shop.example/pearlcommercews/v2/store/users/current/addresses/%s", addressId), errorListener);
        this.responseListener = responseListener;
        this.line1 = line1;
        this.postalCode = postalCode;
        this.town = town;
        this.token = token;
    }

    public AddressRequest(String token, String line1, String postalCode, String town, String firstName, String lastName,
                          Response.Listener<Boolean> responseListener, Response.ErrorListener errorListener) {
        super(Method.POST, "https://shop.example/pearlcommercews/v2/store/users/current/addresses", errorListener);
        this.responseListener = responseListener;
        this.line1 = line1;
        this.postalCode = postalCode;
        this.town = town;
        this.token = token;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // headers included from super class
        headers.putAll(super.getHeaders());
        // Put after the base headers so this Authorization value replaces any entry the base class
        // supplied under the same key.
        headers.put("Authorization", HttpHeader.Value.createBearer(token));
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

        params.put(Key.LINE_1, line1);
        params.put(Key.TOWN, town);
        params.put(Key.POSTAL_CODE, postalCode);

        // params included for post
        if (getMethod() == Method.POST) {
            params.put(Key.COUNTRY_ISOCODE, Value.NORWAY);
            params.put(Key.FIRST_NAME, firstName);
            params.put(Key.LAST_NAME, lastName);
        }

        logParams(params);

        return params;
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        // The body is ignored. Volley passes only successful responses to this method, so reaching
        // it means the save went through, and true is reported along with the cache headers.
        return Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Boolean response) {
        if(responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    /**
     * Form field names used by getParams. Each value is the exact key the server receives.
     */
    private class Key {
        public static final String LINE_1 = "line1";
        public static final String TOWN = "town";
        public static final String POSTAL_CODE = "postalCode";
        public static final String COUNTRY_ISOCODE = "country.isocode";
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
    }

    private class Value {
        public static final String NORWAY = "NO";
    }
}
