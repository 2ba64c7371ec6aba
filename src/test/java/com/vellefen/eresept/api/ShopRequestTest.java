/*
 * Each test gets a Volley RequestQueue with no cache whose network is a ShopHttpStack; it starts
 * before every test and stops after it. send sets the canned reply and clears the last outcome. It
 * then queues the request and spins the main looper, where Volley delivers results, until either
 * listener has fired. Subclasses then read response or error and the request that the stack
 * recorded.
 */
package com.vellefen.eresept.api;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;
import com.vellefen.eresept.TestLooper;

import example.shop.ShopHttpStack;

import org.junit.After;
import org.junit.Before;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Queues requests as the app does, on a RequestQueue whose network is the shop's stand-in.
 */
public abstract class ShopRequestTest {

    protected static final String WS = "https://shop.example/pearlcommercews/";

    protected final ShopHttpStack shop = new ShopHttpStack();
    private final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(shop));
    /**
     * Set by either listener; send waits on it.
     */
    private boolean answered;
    protected Object response;
    protected VolleyError error;

    @Before
    public void startQueue() {
        queue.start();
    }

    @After
    public void stopQueue() {
        queue.stop();
    }

    protected <T> Response.Listener<T> listener() {
        return result -> {
            response = result;
            answered = true;
        };
    }

    protected Response.ErrorListener errorListener() {
        return volleyError -> {
            error = volleyError;
            answered = true;
        };
    }

    /**
     * Queues the request with the service answering status and body, waits for a listener, and
     * returns what the service received last.
     */
    protected ShopHttpStack.Received send(final Request<?> request, final int status, final String body) {
        // Every ' becomes ", so tests can write JSON bodies with single quotes, but a body cannot
        // contain a literal apostrophe.
        shop.answer(status, body.replace('\'', '"'));
        // Cleared before queuing so that an earlier call's outcome cannot end the wait or pass the
        // caller's checks.
        answered = false;
        response = null;
        error = null;
        queue.add(request);
        TestLooper.await(() -> answered);
        // The last recorded entry is this request's, because each call waits for its answer before
        // returning.
        return shop.received.get(shop.received.size() - 1);
    }

    protected static Map<String, String> form(final String body) {
        final Map<String, String> fields = new HashMap<>();
        for (String field : body.split("&")) {
            // Splitting at the first '=' only keeps any '=' inside a value; if a name repeats, the
            // later value wins.
            final String[] pair = field.split("=", 2);
            fields.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
        }
        return fields;
    }
}
