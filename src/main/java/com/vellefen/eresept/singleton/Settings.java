package com.vellefen.eresept.singleton;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in SharedPreferences. The Application calls init once.
 */
public final class Settings {

    private static Settings instance;

    private final SharedPreferences preferences;

    private Settings(final Context context) {
        preferences = context.getSharedPreferences(Value.PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void init(final Context context) {
        instance = new Settings(context);
    }

    public static Settings getInstance() {
        return instance;
    }

    /**
     * Returns the time in ms when the session is due for refresh, or 0 when none is stored.
     */
    public long getRefreshTime() {
        return preferences.getLong(Key.REFRESH_TIME, 0);
    }

    public void setRefreshTime(final long refreshTime) {
        preferences.edit().putLong(Key.REFRESH_TIME, refreshTime).apply();
    }

    public boolean isPushNotificationsEnabled() {
        return preferences.getBoolean(Key.PUSH_NOTIFICATIONS_ENABLED, true);
    }

    /**
     * Returns a new id for each notification. The last id is stored, so ids go on across runs.
     */
    public int getNotificationId() {
        final int notificationId = preferences.getInt(Key.NOTIFICATION_ID, 0) + 1;
        preferences.edit().putInt(Key.NOTIFICATION_ID, notificationId).apply();
        return notificationId;
    }

    private class Key {
        public static final String REFRESH_TIME = "refresh_time";
        public static final String PUSH_NOTIFICATIONS_ENABLED = "push_notifications_enabled";
        public static final String NOTIFICATION_ID = "notification_id";
    }

    private class Value {
        public static final String PREFERENCES = "settings";
    }
}
