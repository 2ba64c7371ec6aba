/*
 * Stand-in for Google Play services' GCM listener (not served): a service that hands each
 * message it is started with to onMessageReceived, the intent's extras as the data and the
 * "from" extra as the sender, as GCM does on a device.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final Bundle data = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        onMessageReceived(data.getString("from"), data);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(final String from, final Bundle data) {
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
