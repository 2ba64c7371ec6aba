package com.vellefen.eresept.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.vellefen.eresept.R;

/**
 * Builds the app's notifications, on a channel of their own on Android 8 and later.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "messages";

    private final Context context;

    public NotificationHelper(final Context context) {
        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Returns a builder with the small icon, the app name as title and auto-cancel set.
     */
    public NotificationCompat.Builder getNotification() {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true);
    }
}
