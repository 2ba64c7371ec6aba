/*
 * Turns the promotions reply into a RealmList of Promotion, each with its details URL and one
 * image.
 */
package com.vellefen.eresept.api.parser.promotion;

import com.vellefen.eresept.api.parser.base.BaseParser;
import com.vellefen.eresept.model.Image;
import com.vellefen.eresept.model.Promotion;

import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the member-club promotions; each has an image.
 */
public class PromotionsParser extends BaseParser<RealmList<Promotion>> {

    @Override
    protected RealmList<Promotion> parseJson(final JSONObject json) throws JSONException {
        final RealmList<Promotion> promotions = new RealmList<>();
        final JSONArray promotionsJson = getArray(json, Json.PROMOTIONS);

        for (int i = 0; i < promotionsJson.length(); i++) {
            final JSONObject promotion = promotionsJson.getJSONObject(i);
            // getJSONObject throws when a promotion has no image object; BaseParser.parse catches
            // that and returns null, so one such promotion drops the whole list. A missing
            // promotions array instead gives an empty list.
            final JSONObject image = promotion.getJSONObject(Json.IMAGE);
            // Missing details, format or url fields become empty strings.
            promotions.add(new Promotion(promotion.optString(Json.DETAILS_URL), new Image(image.optString(Json.FORMAT), image.optString(Json.URL))));
        }

        return promotions;
    }

    private class Json {
        public static final String PROMOTIONS = "promotions";
        public static final String DETAILS_URL = "detailsUrl";
        public static final String IMAGE = "image";
        public static final String FORMAT = "format";
        public static final String URL = "url";
    }
}
