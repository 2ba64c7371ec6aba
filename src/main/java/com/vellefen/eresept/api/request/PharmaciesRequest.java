/*
 * Downloads the full list of stores as Pharmacy objects in a RealmList, using one GET with no
 * token. StoreParser turns the response bytes into the list. A null result becomes a ParseError,
 * and any other result goes to the listener if one was given.
 */
package com.vellefen.eresept.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellefen.eresept.api.parser.store.StoreParser;
import com.vellefen.eresept.api.request.base.BaseRequest;
import com.vellefen.eresept.model.Pharmacy;

import io.realm.RealmList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class PharmaciesRequest extends BaseRequest<RealmList<Pharmacy>> {

    private Response.Listener<RealmList<Pharmacy>> pharmacyResponseListener;

    public PharmaciesRequest(Response.Listener<RealmList<Pharmacy>> listener, Response.ErrorListener errorListener) {
        // All stores are requested in a single page with full fields, and no paging follows.
        super(Method.GET,"https://shop.example/pearlcommercews/v2/store/stores?pageSize=1000000&fields=FULL", errorListener);
        this.pharmacyResponseListener = listener;
    }

    @Override
    protected Response<RealmList<Pharmacy>> parseNetworkResponse(NetworkResponse response) {
        logNetworkResponse(response);

        InputStream inputStream = new ByteArrayInputStream(response.data);

        StoreParser parser = new StoreParser();
        RealmList<Pharmacy> pharmacyList = parser.parse(inputStream);

        // Only null counts as failure, so an empty list is still delivered as a success.
        if (pharmacyList !=null) {
            return Response.success(pharmacyList, HttpHeaderParser.parseCacheHeaders(response));
        }else{
            return Response.error(new ParseError(response));
        }
    }

    @Override
    protected void deliverResponse(RealmList<Pharmacy> response) {
        if(pharmacyResponseListener !=null) {
            pharmacyResponseListener.onResponse(response);
        }
    }
}
