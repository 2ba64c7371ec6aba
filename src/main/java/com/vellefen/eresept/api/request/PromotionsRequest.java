/*
 * Loads the promotions for the signed-in member with a token-authenticated GET and turns them into
 * a RealmList of Promotion. getHeaders adds the bearer token on top of the base headers. In
 * parseNetworkResponse, PromotionsParser reads the raw bytes, and a null result is reported as a
 * ParseError to the error listener. Any other result, including an empty list, reaches the
 * listener through deliverResponse.
 */
package com.vellefen.eresept.api.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellefen.eresept.api.HttpHeader;
import com.vellefen.eresept.api.parser.promotion.PromotionsParser;
import com.vellefen.eresept.api.request.base.BaseRequest;
import com.vellefen.eresept.model.Promotion;

import io.realm.RealmList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PromotionsRequest extends BaseRequest<RealmList<Promotion>> {

    private String token;
    private Response.Listener<RealmList<Promotion>> promotionListener;

    public PromotionsRequest(String token, Response.Listener<RealmList<Promotion>> promotionListener, Response.ErrorListener errorListener) {
        super(Method.GET, "https://shop.example/pearlcommercews/v2/store/promotions/memberclub", errorListener);
        this.promotionListener = promotionListener;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // headers included from super class
        headers.putAll(super.getHeaders());

        // Put after the base headers so this token overrides any Authorization entry that the base
        // class set.
        headers.put("Authorization", HttpHeader.Value.createBearer(token));
        logHeaders(headers);

        return headers;
    }

    @Override
    protected Response<RealmList<Promotion>> parseNetworkResponse(NetworkResponse response) {
        logNetworkResponse(response);
        InputStream inputStream = new ByteArrayInputStream(response.data);

        PromotionsParser parser = new PromotionsParser();
        RealmList<Promotion> promotions = parser.parse(inputStream);

        // The parser signals failure only by returning null, and that null is turned into a
        // ParseError here.
        if (promotions !=null) {
            return Response.success(promotions, HttpHeaderParser.parseCacheHeaders(response));
        }else{
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected void deliverResponse(RealmList<Promotion> response) {
        // A null listener is allowed. The parsed list is then dropped.
        if(promotionListener !=null) {
            promotionListener.onResponse(response);
        }
    }
}
