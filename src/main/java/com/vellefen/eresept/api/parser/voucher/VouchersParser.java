/*
 * Turns the vouchers reply into a RealmList of Voucher, one per element of the vouchers array,
 * keeping each one's code and media URL.
 */
package com.vellefen.eresept.api.parser.voucher;

import com.vellefen.eresept.api.parser.base.BaseParser;
import com.vellefen.eresept.model.Voucher;

import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the vouchers with their codes and images.
 */
public class VouchersParser extends BaseParser<RealmList<Voucher>> {

    @Override
    protected RealmList<Voucher> parseJson(final JSONObject json) throws JSONException {
        final RealmList<Voucher> vouchers = new RealmList<>();
        // Without a vouchers array the list is empty. An element that is not an object throws, and
        // BaseParser.parse then returns null.
        final JSONArray vouchersJson = getArray(json, Json.VOUCHERS);

        for (int i = 0; i < vouchersJson.length(); i++) {
            final JSONObject voucher = vouchersJson.getJSONObject(i);
            // Missing fields become empty strings.
            vouchers.add(new Voucher(voucher.optString(Json.CODE), voucher.optString(Json.MEDIA_URL)));
        }

        return vouchers;
    }

    private class Json {
        public static final String VOUCHERS = "vouchers";
        public static final String CODE = "code";
        public static final String MEDIA_URL = "mediaUrl";
    }
}
