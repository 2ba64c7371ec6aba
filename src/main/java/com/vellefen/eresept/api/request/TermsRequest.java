/*
 * Fetches the terms and conditions text without any token. The response bytes are decoded as UTF-8
 * and parsed as a JSON object, and only its termsAndConditions string is delivered. A decoding
 * failure and malformed JSON both end as a ParseError for the error listener.
 */
package com.vellefen.eresept.api.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.orhanobut.logger.Logger;
import com.vellefen.eresept.api.request.base.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsRequest extends BaseRequest<String> {

    private Response.Listener<String> responseListener;

    public TermsRequest(Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, "https://shop.example/pearlcommercews/v2/store/termsAndConditions", errorListener);
        this.responseListener = responseListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // headers included from super class
        headers.putAll(super.getHeaders());
        // No Authorization header is added, so this request needs no token.
        headers.put("Content-Type", "application/json");

        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        logNetworkResponse(response);
        String result = null;
        try {
            result = new String(response.data, "UTF-8");
            JSONObject jsonObject = new JSONObject(result);
            // optString returns an empty string instead of throwing when the field is missing, so
            // a valid JSON body without it still counts as success.
            return Response.success(jsonObject.optString(Json.TERMS_AND_CONDITIONS), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            Logger.e(Log.getStackTraceString(e));
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if(responseListener !=null) {
            responseListener.onResponse(response);
        }
    }

    private class Json {
        public static final String TERMS_AND_CONDITIONS = "termsAndConditions";
    }
}
