/*
 * Checks each store request class against the shop service. For each one it sends a request with a
 * canned reply through send, then checks the method, URL, headers and body the service received
 * and the value given to the listener. Several tests then send a second request, built or answered
 * differently, to cover another constructor, an empty or malformed reply, or an error status.
 */
package com.vellefen.eresept.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.vellefen.eresept.api.request.AddressRequest;
import com.vellefen.eresept.api.request.ArticlesRequest;
import com.vellefen.eresept.api.request.CurrentUserRequest;
import com.vellefen.eresept.api.request.PharmaciesRequest;
import com.vellefen.eresept.api.request.PromotionsRequest;
import com.vellefen.eresept.api.request.RegisterUserRequest;
import com.vellefen.eresept.api.request.TermsRequest;
import com.vellefen.eresept.api.request.VoucherRedeemRequest;
import com.vellefen.eresept.api.request.VouchersRequest;
import com.vellefen.eresept.model.Article;
import com.vellefen.eresept.model.PageArticles;
import com.vellefen.eresept.model.Pharmacy;
import com.vellefen.eresept.model.Promotion;
import com.vellefen.eresept.model.User;
import com.vellefen.eresept.model.Voucher;

import example.shop.ShopHttpStack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopRequestsTest extends ShopRequestTest {

    /**
     * All store endpoints sit under WS + "v2/store/".
     */
    private static final String SHOP = WS + "v2/store/";

    @Test
    public void termsGivesTextAndNonJsonIsParseError() {
        final ShopHttpStack.Received received = send(new TermsRequest(listener(), errorListener()), 200, "{'termsAndConditions':'Vilkår'}");
        assertEquals(Request.Method.GET, received.method);
        assertEquals(SHOP + "termsAndConditions", received.url);
        // Even this GET is expected to carry a JSON Content-Type header.
        assertEquals("application/json", received.headers.get("Content-Type"));
        // The listener gets just the termsAndConditions field, as a string.
        assertEquals("Vilkår", response);

        send(new TermsRequest(listener(), errorListener()), 200, "Vilkår");
        // A reply that is not JSON reaches the error listener as a ParseError.
        assertTrue(error instanceof ParseError);
    }

    @Test
    public void registerPostsJsonBody() throws Exception {
        final JSONObject user = new JSONObject().put("uid", "ola@example.no").put("firstName", "Ola");
        // A 201 reply with an empty body still counts as success, with the value true.
        final ShopHttpStack.Received received = send(new RegisterUserRequest("t1", user, listener(), errorListener()), 201, "");
        assertEquals(Request.Method.POST, received.method);
        assertEquals(SHOP + "users", received.url);
        assertEquals("Bearer t1", received.headers.get("Authorization"));
        // The body is the JSONObject's own toString, so its field order follows the JSONObject.
        assertEquals(user.toString(), received.body);
        assertEquals(true, response);
    }

    @Test
    public void currentUserIsReadAndPatched() throws Exception {
        final String user = "{'uid':'ola@example.no','firstName':'Ola','lastName':'Nordmann'}";
        ShopHttpStack.Received received = send(new CurrentUserRequest("t1", listener(), errorListener()), 200, user);
        assertEquals(Request.Method.GET, received.method);
        assertEquals(SHOP + "users/current", received.url);
        assertEquals("Bearer t1", received.headers.get("Authorization"));
        assertEquals("ola@example.no", ((User) response).getUid());
        assertEquals("Nordmann", ((User) response).getLastName());

        final JSONObject change = new JSONObject().put("firstName", "Kari");
        // Passing a change object switches the same class to PATCH, with the change as the body.
        received = send(new CurrentUserRequest("t1", change, listener(), errorListener()), 200, "");
        assertEquals(Request.Method.PATCH, received.method);
        assertEquals(change.toString(), received.body);
        // An empty reply to the PATCH is success with a null result, while the same empty reply to
        // the plain GET below is a ParseError.
        assertNull(error);
        assertNull(response);

        send(new CurrentUserRequest("t1", listener(), errorListener()), 200, "");
        assertTrue(error instanceof ParseError);
    }

    @Test
    public void addressIsCreatedWithNamesAndUpdatedWithoutThem() {
        // The constructor with names creates the address by POST, and the form gains
        // country.isocode NO, which is never passed in.
        ShopHttpStack.Received received = send(new AddressRequest("t1", "Storgata 1", "0155", "Oslo", "Ola", "Nordmann",
                listener(), errorListener()), 201, "");
        assertEquals(Request.Method.POST, received.method);
        assertEquals(SHOP + "users/current/addresses", received.url);
        assertEquals(Map.of("line1", "Storgata 1", "postalCode", "0155", "town", "Oslo", "country.isocode", "NO",
                "firstName", "Ola", "lastName", "Nordmann"), form(received.body));
        assertEquals(true, response);

        // With an address id as the second argument, the request updates that address by PATCH and
        // sends neither names nor country.
        received = send(new AddressRequest("t1", "42", "Torget 2", "5014", "Bergen", listener(), errorListener()), 200, "");
        assertEquals(Request.Method.PATCH, received.method);
        assertEquals(SHOP + "users/current/addresses/42", received.url);
        assertEquals(Map.of("line1", "Torget 2", "postalCode", "5014", "town", "Bergen"), form(received.body));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pharmaciesGivesStoresWithAddressAndPosition() {
        // %d fills in the store name, so the two stores are 1001 and 1002.
        final String store = "{'name':'100%d','displayName':'Sentrum','address':{'line1':'Storgata 1','postalCode':'0155','town':'Oslo'},"
                + "'geoPoint':{'latitude':59.91,'longitude':10.75}}";
        final ShopHttpStack.Received received = send(new PharmaciesRequest(listener(), errorListener()), 200,
                "{'stores':[" + String.format(store, 1) + "," + String.format(store, 2) + "]}");
        // All stores come in one page: pageSize is fixed at a million, with FULL fields.
        assertEquals(SHOP + "stores?pageSize=1000000&fields=FULL", received.url);
        final List<Pharmacy> pharmacies = (List<Pharmacy>) response;
        assertEquals(2, pharmacies.size());
        final Pharmacy second = pharmacies.get(1);
        assertEquals("1002", second.getName());
        assertEquals("Sentrum", second.getDisplayName());
        // Address parts come from the nested address object; latitude and longitude come from
        // geoPoint.
        assertEquals("Storgata 1, 0155 Oslo", second.getLine1() + ", " + second.getPostalCode() + " " + second.getTown());
        assertEquals(59.91, second.getLatitude(), 0);
        assertEquals(10.75, second.getLongitude(), 0);

        send(new PharmaciesRequest(listener(), errorListener()), 200, "{}");
        // A reply without a stores array gives an empty list, not null and not an error.
        assertTrue(((List<Pharmacy>) response).isEmpty());
    }

    @Test
    public void articlesGivesPageWithImages() {
        // %1$d reuses the single argument, so article 2 gets url /a/A2 and image /i/2.jpg.
        final String article = "{'name':'A%d','summary':'<p>Hei</p>','url':'/a/A%1$d','images':[{'format':'contentArticle','url':'/i/%1$d.jpg'}]}";
        final ShopHttpStack.Received received = send(new ArticlesRequest("helse", 2, listener(), errorListener()), 200,
                "{'articles':[" + String.format(article, 1) + "," + String.format(article, 2) + "],'pagination':{'currentPage':2,'totalPages':3}}");
        // The category goes into the path and the page into currentPage; pageSize is fixed at 30.
        assertEquals(SHOP + "products/articles/helse?pageSize=30&currentPage=2&fields=FULL", received.url);
        final PageArticles page = (PageArticles) response;
        // Page numbers come from the nested pagination object.
        assertEquals(2, page.getCurrentPage());
        assertEquals(3, page.getTotalPages());
        final Article second = page.getArticles().get(1);
        assertEquals("A2", second.getName());
        // The summary keeps its HTML here; the article view holder strips it when shown.
        assertEquals("<p>Hei</p>", second.getSummary());
        assertEquals("/a/A2", second.getUrl());
        assertEquals("contentArticle", second.getImages().get(0).getFormat());
        assertEquals("/i/2.jpg", second.getImages().get(0).getUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void promotionsAreFetchedWithBearer() {
        final ShopHttpStack.Received received = send(new PromotionsRequest("t1", listener(), errorListener()), 200,
                "{'promotions':[{'detailsUrl':'/p/1','image':{'url':'/i/p1.jpg'}},{'detailsUrl':'/p/2','image':{'url':'/i/p2.jpg'}}]}");
        assertEquals(SHOP + "promotions/memberclub", received.url);
        // Member-club promotions are fetched with the bearer token.
        assertEquals("Bearer t1", received.headers.get("Authorization"));
        final List<Promotion> promotions = (List<Promotion>) response;
        assertEquals(2, promotions.size());
        assertEquals("/p/2", promotions.get(1).getDetailsUrl());
        assertEquals("/i/p2.jpg", promotions.get(1).getImage().getUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vouchersAreFetchedForUserOrAll() {
        final String vouchers = "{'vouchers':[{'code':'V1','mediaUrl':'/i/v1.jpg'},{'code':'V2','mediaUrl':'/i/v2.jpg'}]}";
        ShopHttpStack.Received received = send(new VouchersRequest("t1", listener(), errorListener()), 200, vouchers);
        assertEquals(SHOP + "mobilevouchers", received.url);
        assertEquals("Bearer t1", received.headers.get("Authorization"));
        // With a token, the request goes to mobilevouchers with both Authorization and client_id
        // headers.
        assertEquals("mobile_android", received.headers.get("client_id"));
        assertEquals("V2", ((List<Voucher>) response).get(1).getCode());
        assertEquals("/i/v2.jpg", ((List<Voucher>) response).get(1).getMediaUrl());

        received = send(new VouchersRequest(listener(), errorListener()), 200, vouchers);
        // Without a token, it goes to mobilevouchers/all and sends neither header.
        assertEquals(SHOP + "mobilevouchers/all", received.url);
        assertFalse(received.headers.containsKey("Authorization"));
        assertFalse(received.headers.containsKey("client_id"));
        assertEquals(2, ((List<Voucher>) response).size());
    }

    @Test
    public void redeemPutsEmptyBodyAndUnauthorizedIsError() {
        final ShopHttpStack.Received received = send(new VoucherRedeemRequest("t1", "V1", listener(), errorListener()), 200, "");
        assertEquals(Request.Method.PUT, received.method);
        assertEquals(SHOP + "mobilevouchers/V1", received.url);
        // The redeem PUT carries an empty body, and success gives true.
        assertEquals("", received.body);
        assertEquals(true, response);

        send(new VoucherRedeemRequest("t0", "V1", listener(), errorListener()), 401, "");
        // Volley's network layer turns a 401 into AuthFailureError, so only the error listener
        // runs and response stays null from the reset in send.
        assertTrue(error instanceof AuthFailureError);
        assertNull(response);
    }
}
