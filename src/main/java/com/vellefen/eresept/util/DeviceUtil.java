package com.vellefen.eresept.util;

import android.content.Context;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Returns the screen width in px.
     */
    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
