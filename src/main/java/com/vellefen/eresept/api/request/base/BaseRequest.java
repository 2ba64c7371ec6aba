/*
 * Base for Volley requests that adds debug logging helpers; each one logs through Logger at debug
 * level, tagged with the request URL.
 */
package com.vellefen.eresept.api.request.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Base of the shop's requests: logs what is sent and received through Logger.
 */
public abstract class BaseRequest<T> extends Request<T> {

    public BaseRequest(final int method, final String url, final Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    protected void logHeaders(final Map<String, String> headers) {
        Logger.d("Headers of %s: %s", getUrl(), headers);
    }

    protected void logParams(final Map<String, String> params) {
        Logger.d("Params of %s: %s", getUrl(), params);
    }

    protected void logBody(final byte[] body) {
        // A null body is logged as null; otherwise the bytes are decoded as UTF-8, whatever
        // charset the request declares.
        Logger.d("Body of %s: %s", getUrl(), body == null ? null : new String(body, StandardCharsets.UTF_8));
    }

    protected void logNetworkResponse(final NetworkResponse response) {
        // Logs the HTTP status code and the raw reply bytes decoded as UTF-8.
        Logger.d("Response of %s: %d %s", getUrl(), response.statusCode, new String(response.data, StandardCharsets.UTF_8));
    }
}
