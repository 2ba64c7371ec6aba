/*
 * Builds header values; createBearer("abc") yields "Bearer abc", the form of an OAuth bearer
 * Authorization value.
 */
package com.vellefen.eresept.api;

/**
 * HTTP header values the requests send.
 */
public final class HttpHeader {

    private HttpHeader() {
    }

    public static class Value {

        private Value() {
        }

        public static String createBearer(final String token) {
            return "Bearer " + token;
        }
    }
}
