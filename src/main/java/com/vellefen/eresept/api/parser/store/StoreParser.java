/*
 * Turns the stores reply into a RealmList of Pharmacy, flattening each store's nested address and
 * geoPoint objects into one record.
 */
package com.vellefen.eresept.api.parser.store;

import com.vellefen.eresept.api.parser.base.BaseParser;
import com.vellefen.eresept.model.Pharmacy;

import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the store list, each store with its address and position.
 */
public class StoreParser extends BaseParser<RealmList<Pharmacy>> {

    @Override
    protected RealmList<Pharmacy> parseJson(final JSONObject json) throws JSONException {
        final RealmList<Pharmacy> pharmacies = new RealmList<>();
        // A reply without a stores array gives an empty list.
        final JSONArray stores = getArray(json, Json.STORES);

        for (int i = 0; i < stores.length(); i++) {
            final JSONObject store = stores.getJSONObject(i);
            // Both nested objects are required: if either is missing, getJSONObject throws and
            // BaseParser.parse returns null for the whole list instead of skipping that store.
            final JSONObject address = store.getJSONObject(Json.ADDRESS);
            final JSONObject geoPoint = store.getJSONObject(Json.GEO_POINT);
            // Missing text fields become empty strings. A missing or non-numeric latitude or
            // longitude becomes NaN, since that is optDouble's default.
            pharmacies.add(new Pharmacy(store.optString(Json.NAME), store.optString(Json.DISPLAY_NAME),
                    address.optString(Json.LINE_1), address.optString(Json.POSTAL_CODE), address.optString(Json.TOWN),
                    geoPoint.optDouble(Json.LATITUDE), geoPoint.optDouble(Json.LONGITUDE)));
        }

        return pharmacies;
    }

    private class Json {
        public static final String STORES = "stores";
        public static final String NAME = "name";
        public static final String DISPLAY_NAME = "displayName";
        public static final String ADDRESS = "address";
        public static final String LINE_1 = "line1";
        public static final String POSTAL_CODE = "postalCode";
        public static final String TOWN = "town";
        public static final String GEO_POINT = "geoPoint";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }
}
