package com.vellefen.eresept.api.parser.base;

import android.util.Log;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads a reply body as a JSON object and hands it to parseJson.
 */
public abstract class BaseParser<T> {

    /**
     * Returns the model, or null when the body is not the JSON that parseJson reads.
     */
    public T parse(final InputStream inputStream) {
        final Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        try {
            return parseJson(new JSONObject(scanner.hasNext() ? scanner.next() : ""));
        } catch (JSONException e) {
            Logger.e(Log.getStackTraceString(e));
            return null;
        }
    }

    protected abstract T parseJson(JSONObject json) throws JSONException;

    /**
     * Returns the named array, or an empty one when the object has none.
     */
    protected static JSONArray getArray(final JSONObject json, final String name) {
        final JSONArray array = json.optJSONArray(name);
        return array != null ? array : new JSONArray();
    }
}
