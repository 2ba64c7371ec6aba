/*
 * Sends an empty PUT for one voucher id with token headers, and reports true once Volley treats
 * the response as successful. getHeaders supplies the bearer token, the client id and a JSON
 * Accept header. getBody forces a zero-length body, and the response content is never read.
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

public class VoucherRedeemRequest extends BaseRequest<Boolean> {
    private String token;
    private Response.Listener<Boolean> responseListener;

    public VoucherRedeemRequest(String token, String voucherId, Response.Listener<Boolean> responseListener, Response.ErrorListener errorListener) {
        // The voucher id fills the last path segment as given, with no URL encoding.
        super(Method.PUT, String.format("https://shop.example/pearlcommercews/v2/store/mobilevouchers/%s", voucherId), errorListener);
        this.token = token;
        this.responseListener = responseListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // parent headers
        headers.putAll(super.getHeaders());

        headers.put("Accept", "application/json");
        // Here the client id travels as a header instead of a form field, alongside the token.
        headers.put("client_id", "mobile_android");
        headers.put("Authorization", HttpHeader.Value.createBearer(token));

        logHeaders(headers);

        return headers;
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        return Response.success(true, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Boolean response) {
        if(responseListener !=null) {
            responseListener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // An empty array gives the PUT an explicit zero-length body instead of Volley's default of
        // form-encoding getParams.
        return new byte[0];
    }
}
