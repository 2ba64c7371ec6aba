/*
 * Collects the shop's web service addresses and two session helpers. Constants containing %s or %d
 * are templates to fill with String.format, while encodeUrl and createSSOUrl adjust finished
 * addresses. handleSessionChanges stores a new session in Realm and records in Settings when its
 * access token runs out. tokenRefreshNeeded reads that time back to decide whether a refresh is
 * due, so handleSessionChanges must run after each session change for tokenRefreshNeeded to ever
 * return true.
 */
package com.vellefen.eresept.api;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.vellefen.eresept.model.Session;
import com.vellefen.eresept.singleton.Settings;

import io.realm.Realm;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class Api {

    private Api() {
    }

    public static class Url {
        public static final String MOBILE_BANNER = "https://www.shop.example/mobilebanner/apptoprow";
        public static final String AUTH = "https://www.shop.example/pearlcommercews/oauth/token";
        public static final String USERS = "https://www.shop.example/pearlcommercews/v2/shop/users";
        public static final String POSTAL_CODE = "https://api.bring.com/shippingguide/api/postalCode.json?clientUrl=www.shop.example&pnr=%s";
        public static final String TERMS_REGISTER = "https://www.shop.example/pearlcommercews/v2/shop/termsAndConditions";
        public static final String TERMS_ORDER = ("https://www.shop.example" + getTerms());
        public static final String USERS_CURRENT = "https://www.shop.example/pearlcommercews/v2/shop/users/current";
        public static final String PUSH_NOTIFICATIONS = "https://www.shop.example/pearlcommercews/v2/shop/users/current/pushregistration";
        public static final String EMAIL_CHANGE = "https://www.shop.example/pearlcommercews/v2/shop/users/current/login";
        public static final String PASSWORD_CHANGE = "https://www.shop.example/pearlcommercews/v2/shop/users/current/password";
        public static final String RESET_PASSWORD = "https://www.shop.example/pearlcommercews/v2/shop/forgottenpasswordtokens";
        public static final String ADDRESS = "https://www.shop.example/pearlcommercews/v2/shop/users/current/addresses/%s";
        public static final String ADDRESS_CREATE = "https://www.shop.example/pearlcommercews/v2/shop/users/current/addresses";
        public static final String SSO_TOKEN = "https://www.shop.example/pearlcommercews/v2/shop/users/current/ssotoken";
        public static final String MAGAZINE_VITUS = "https://www.shop.example/kundeavisapp";
        public static final String MAGAZINE_DITT = "https://www.shop.example/kundeavisapp?bare=true";
        /**
         * The very large pageSize asks for all stores in a single page.
         */
        public static final String PHARMACIES = "https://www.shop.example/pearlcommercews/v2/shop/stores?pageSize=1000000&fields=FULL";
        /**
         * The %s is filled with a string and the %d with an int page number; each page requests 30
         * articles.
         */
        public static final String ARTICLES = "https://www.shop.example/pearlcommercews/v2/shop/products/articles/%s?pageSize=30&currentPage=%d&fields=FULL";
        public static final String PROMOTIONS = "https://www.shop.example/pearlcommercews/v2/shop/promotions/memberclub";
        public static final String VOUCHERS = "https://www.shop.example/pearlcommercews/v2/shop/mobilevouchers";
        public static final String VOUCHERS_ALL = "https://www.shop.example/pearlcommercews/v2/shop/mobilevouchers/all";
        public static final String VOUCHER_REDEEM = "https://www.shop.example/pearlcommercews/v2/shop/mobilevouchers/%s";
        public static final String ORDERS = ("https://www.shop.example" + getOrdersUrl());

        /**
         * Not final, so it can be reassigned at run time. It starts as MAGAZINE_VITUS, a
         * compile-time constant that is therefore already set when this initializer runs.
         */
        public static String MAGAZINE = getMagazine();

        private Url() {
        }

        public static String encodeUrl(final String url) {
            String result = null;
            try {
                URL u = new URL(url);
                // The multi-argument URI constructor quotes characters that are illegal in each
                // component, so a space in the path becomes %20.
                result = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef()).toString();
            } catch (MalformedURLException | URISyntaxException e) {
                // On a malformed address the error is logged and null is returned, so callers must
                // handle null.
                Logger.e(Log.getStackTraceString(e));
            }
            return result;
        }

        public static String createSSOUrl(final String url, final String token) {
            // Appends with "?", so url is expected to carry no query string yet.
            return url + "?ssotoken=" + token;
        }

        private static String getTerms() {
            return "/betingelser-reseptbestilling/a/A6742";
        }

        private static String getOrdersUrl() {
            return "/Ps.Online.Mobile.Nmd.Api/submitPrescription";
        }

        private static String getMagazine() {
            return MAGAZINE_VITUS;
        }

    }

    /**
     * Returns true only for a valid session with a refresh token whose stored expiry is known and
     * is at most an hour away or already past.
     */
    public static boolean tokenRefreshNeeded(Session session) {
        boolean needed = false;

        if (session != null && session.isValid() && !TextUtils.isEmpty(session.getRefreshToken())) {
            final long refreshTime = Settings.getInstance().getRefreshTime();

            // Zero means no expiry has been stored yet, so no refresh is requested.
            if (0 == refreshTime) {
                needed = false;
            } else {
                // For example, an expiry 30 minutes ahead gives 1,800,000 ≤ 3,600,000 ms, so a
                // refresh is needed. An expired token gives a negative difference and also counts.
                needed = refreshTime - System.currentTimeMillis() <= DateUtils.HOUR_IN_MILLIS;
            }
        }

        return needed;
    }

    public static void handleSessionChanges(final Realm realm, final Session session) {
        // Deleting every Session and then inserting the new one in one transaction leaves exactly
        // one stored session.
        realm.beginTransaction();
        realm.delete(Session.class);
        realm.copyToRealmOrUpdate(session);
        realm.commitTransaction();

        // getExpiresIn is in seconds, and 1000L makes the multiplication long. For example, 3600 s
        // gives now + 3,600,000 ms.
        final long refreshTime = System.currentTimeMillis() + session.getExpiresIn() * 1000L;
        Settings.getInstance().setRefreshTime(refreshTime);
    }
}
