/*
 * Turns incoming push messages into system notifications that reopen StartActivity, but only while
 * push notifications are enabled in the shared settings. onCreate builds a NotificationHelper
 * once, and each onMessageReceived takes a base builder from it. Only the message's non-empty
 * fields are applied, so absent keys leave the builder's existing values. The settings-provided id
 * serves as both the pending-intent request code and the notification id.
 */
package com.vellefen.eresept.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.vellefen.eresept.R;
import com.vellefen.eresept.StartActivity;
import com.vellefen.eresept.helpers.NotificationHelper;
import com.vellefen.eresept.singleton.Settings;

public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {

    private NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here because onMessageReceived relies on the helper for every notification it
        // builds.
        notificationHelper = new NotificationHelper(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        if (Settings.getInstance().isPushNotificationsEnabled()) {
            // If Settings returns an id already in use, the new notification replaces the old one,
            // and FLAG_UPDATE_CURRENT overwrites that pending intent's extras.
            int notificationId = Settings.getInstance().getNotificationId();

            // get the default data
            String message = data.getString("message", null);
            String title = data.getString("title", null);
            String subText = data.getString("subText", null);
            String ticker = data.getString("ticker", null);
            String redirectUrl = data.getString("redirectUrl", null);

            Intent intent = new Intent(this, StartActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a running StartActivity, delivering the intent
            // through onNewIntent instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // For a null or empty URL the extra is omitted entirely, so StartActivity finds no
            // redirectUrl key.
            if (!TextUtils.isEmpty(redirectUrl))
                intent.putExtra("redirectUrl", redirectUrl);

            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(getApplicationContext(), notificationId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // build notification
            NotificationCompat.Builder builder = notificationHelper.getNotification();
            // set default values
            if (!TextUtils.isEmpty(message))
                builder.setContentText(message);

            if (!TextUtils.isEmpty(title))
                builder.setContentTitle(title);

            if (!TextUtils.isEmpty(subText))
                builder.setSubText(subText);

            if (!TextUtils.isEmpty(ticker))
                builder.setTicker(ticker);

            // set large icon
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

            builder.setContentIntent(resultPendingIntent);

            notificationManager.notify(notificationId, builder.build());
        }
    }
}
