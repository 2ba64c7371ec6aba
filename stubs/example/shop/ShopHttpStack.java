/*
 * Stand-in for the shop's web service (its host can't be reached): a Volley HTTP stack that
 * records each request (method, URL, headers, body) and answers with the status and body given
 * to it. Put it behind new BasicNetwork(...) in a RequestQueue.
 */
package example.shop;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopHttpStack extends BaseHttpStack {

    /**
     * One request as the service received it.
     */
    public static class Received {
        public final int method;
        public final String url;
        public final Map<String, String> headers;
        public final String body;

        Received(final int method, final String url, final Map<String, String> headers, final String body) {
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.body = body;
        }
    }

    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private volatile int status = 200;
    private volatile byte[] reply = new byte[0];

    /**
     * Sets the status and body of the replies from now on.
     */
    public void answer(final int status, final String body) {
        this.status = status;
        this.reply = body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public HttpResponse executeRequest(final Request<?> request, final Map<String, String> additionalHeaders)
            throws AuthFailureError {
        final Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        final byte[] body = request.getBody();
        received.add(new Received(request.getMethod(), request.getUrl(), headers,
                body == null ? null : new String(body, StandardCharsets.UTF_8)));
        final byte[] content = reply;
        return new HttpResponse(status, Collections.emptyList(), content.length, new ByteArrayInputStream(content));
    }
}
