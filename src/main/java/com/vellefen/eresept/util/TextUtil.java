package com.vellefen.eresept.util;

public final class TextUtil {

    private TextUtil() {
    }

    /**
     * Returns the text without leading and trailing white space, keeping its spans.
     */
    public static CharSequence trimWhitespaces(final CharSequence text) {
        int start = 0;
        int end = text.length();

        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }

        return text.subSequence(start, end);
    }
}
