/*
 * Tests the sign-in and token-refresh requests to the shop's OAuth endpoint and the Api helpers
 * around the stored Session. signIn sends a LoginRequest answered with the TOKEN template, checks
 * the form-encoded POST and returns the parsed Session. The tests then pass sessions to
 * Api.handleSessionChanges and ask Api.tokenRefreshNeeded whether a refresh is due.
 */
package com.vellefen.eresept.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.vellefen.eresept.api.request.LoginRequest;
import com.vellefen.eresept.api.request.RefreshTokenRequest;
import com.vellefen.eresept.model.Session;
import com.vellefen.eresept.singleton.Settings;

import example.shop.ShopHttpStack;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ShopRequestTest {

    /**
     * send turns the single quotes into double quotes; %1$d reuses the first argument, so number 1
     * gives access token a1 and refresh token r1, and expiresIn fills the last slot.
     */
    private static final String TOKEN = "{'access_token':'a%d','token_type':'bearer','refresh_token':'r%1$d','expires_in':%d}";

    private Session signIn(final int number, final int expiresIn) {
        final ShopHttpStack.Received received = send(new LoginRequest("ola@example.no", "hemmelig", listener(), errorListener()),
                200, String.format(TOKEN, number, expiresIn));
        assertEquals(Request.Method.POST, received.method);
        assertEquals(WS + "oauth/token", received.url);
        assertEquals("application/x-www-form-urlencoded", received.headers.get("Content-Type"));
        assertEquals(Map.of("client_id", "mobile_android", "client_secret", "CLIENT_SECRET_PLACEHOLDER", "grant_type", "password",
                "username", "ola@example.no", "password", "hemmelig"), form(received.body));
        // response is set by the listener that send waited for; after a failed parse it stays
        // null, and so does this result.
        return (Session) response;
    }

    @Test
    public void signInGivesSessionThatIsStoredWithItsRefreshTime() {
        final Realm realm = Realm.getDefaultInstance();
        final Session oneHour = signIn(1, 3600);
        assertEquals("a1", oneHour.getAccessToken());
        assertEquals("r1", oneHour.getRefreshToken());
        Api.handleSessionChanges(realm, oneHour);
        // Storing makes the given object the first Session in the Realm.
        assertSame(oneHour, realm.where(Session.class).findFirst());
        // After handleSessionChanges stores its refresh time, a 3600-second session counts as due
        // for refresh, while the 43200-second one below does not.
        assertTrue(Api.tokenRefreshNeeded(oneHour));

        final Session twelveHours = signIn(2, 43200);
        Api.handleSessionChanges(realm, twelveHours);
        assertSame(twelveHours, realm.where(Session.class).findFirst());
        assertFalse(Api.tokenRefreshNeeded(twelveHours));
    }

    @Test
    public void refreshSendsRefreshTokenGrant() {
        final ShopHttpStack.Received received = send(new RefreshTokenRequest("r1", listener(), errorListener()),
                200, String.format(TOKEN, 3, 3599));
        final Map<String, String> form = form(received.body);
        assertEquals("refresh_token", form.get("grant_type"));
        assertEquals("r1", form.get("refresh_token"));
        assertEquals("mobile_android", form.get("client_id"));
        assertEquals(3599, ((Session) response).getExpiresIn());
    }

    @Test
    public void badReplyIsParseErrorAndRefreshNeedsTokenAndTime() {
        send(new LoginRequest("ola@example.no", "feil", listener(), errorListener()), 200, "<html>Logg inn</html>");
        assertTrue(error instanceof ParseError);

        final Session session = new Session("a1", "r1", 3600);
        // A null session, a missing stored refresh time and an empty refresh token each give
        // false; only the session with both a refresh token and a stored time gives true.
        assertFalse(Api.tokenRefreshNeeded(null));
        assertFalse("no refresh time stored", Api.tokenRefreshNeeded(session));
        Settings.getInstance().setRefreshTime(System.currentTimeMillis());
        assertTrue(Api.tokenRefreshNeeded(session));
        assertFalse(Api.tokenRefreshNeeded(new Session("a1", "", 3600)));
    }

    @Test
    public void urlsAreEncodedAndCarrySsoToken() {
        // White space is quoted; letters beyond ASCII stay, as java.net.URI keeps them.
        assertEquals("https://www.shop.example/søk/vitamin%20c?q=c%20vitamin",
                Api.Url.encodeUrl("https://www.shop.example/søk/vitamin c?q=c vitamin"));
        // Text that is not an address gives null rather than an exception.
        assertNull(Api.Url.encodeUrl("ikke en adresse"));
        // The token is added as an ssotoken query parameter, starting with ?, so ORDERS is
        // expected to have no query of its own.
        assertEquals(Api.Url.ORDERS + "?ssotoken=t1", Api.Url.createSSOUrl(Api.Url.ORDERS, "t1"));
    }
}
