/*
 * Loads vouchers in one of two ways, chosen by the constructor. With a token it requests the
 * user's vouchers path and sends the bearer token and a client_id header. Without a token it
 * requests the /all path with no credentials. getHeaders decides which case applies from the token
 * field alone. VouchersParser turns the response bytes into a RealmList, and a null result becomes
 * a ParseError.
 */
package com.vellefen.eresept.api.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellefen.eresept.api.HttpHeader;
import com.vellefen.eresept.api.parser.voucher.VouchersParser;
import com.vellefen.eresept.api.request.base.BaseRequest;
import com.vellefen.eresept.model.Voucher;

import io.realm.RealmList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class VouchersRequest extends BaseRequest<RealmList<Voucher>> {

    /**
     * Left null by the tokenless constructor, which is how getHeaders knows to skip the credential
     * headers.
     */
    private String token;
    private Response.Listener<RealmList<Voucher>> responseListener;

    public VouchersRequest(String token, Response.Listener<RealmList<Voucher>> responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, "https://shop.example/pearlcommercews/v2/store/mobilevouchers", errorListener);
        this.responseListener = responseListener;
        this.token = token;
    }

    public VouchersRequest(Response.Listener<RealmList<Voucher>> responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, "https://shop.example/pearlcommercews/v2/store/mobilevouchers/all", errorListener);
        this.responseListener = responseListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // headers included from super class
        headers.putAll(super.getHeaders());

        headers.put("Accept", "application/json");

        // TextUtils.isEmpty treats both null and an empty string as no token, so neither sends
        // credentials.
        if(!TextUtils.isEmpty(token)) {
            headers.put("client_id", "mobile_android");
            headers.put("Authorization", HttpHeader.Value.createBearer(token));
        }

        logHeaders(headers);

        return headers;
    }

    @Override
    protected Response<RealmList<Voucher>> parseNetworkResponse(NetworkResponse response) {
        logNetworkResponse(response);

        InputStream inputStream = new ByteArrayInputStream(response.data);

        VouchersParser parser = new VouchersParser();
        RealmList<Voucher> vouchers = parser.parse(inputStream);

        // An empty list is not null and is delivered as a success.
        if (vouchers !=null) {
            return Response.success(vouchers, HttpHeaderParser.parseCacheHeaders(response));
        }else{
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected void deliverResponse(RealmList<Voucher> response) {
        if(responseListener !=null) {
            responseListener.onResponse(response);
        }
    }
}
