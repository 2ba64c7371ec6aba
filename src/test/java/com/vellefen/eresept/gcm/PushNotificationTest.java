/*
 * Tests the app's GcmListenerService and how StartActivity handles notification links. deliver
 * starts the service with the message fields as intent extras, and GcmListenerService hands those
 * to onMessageReceived. The tests read what was posted from Robolectric's
 * ShadowNotificationManager. They check the title, text, sub text and ticker, and the
 * PendingIntent that reopens StartActivity with the redirectUrl extra.
 */
package com.vellefen.eresept.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vellefen.eresept.R;
import com.vellefen.eresept.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification manager, used to read what the service posted.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Delivers a message as GCM does: the service started with the message's data as extras.
     */
    private static void deliver(final String... data) {
        final Intent intent = new Intent();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        // create and then startCommand (flags 0, startId 1) runs one message through the service
        // on the test thread.
        Robolectric.buildService(GcmListenerService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void messageBecomesNotificationOpeningItsLink() {
        deliver("title", "Tilbud", "message", "Ny kampanje", "subText", "Medlem", "ticker", "Nytt",
                "redirectUrl", "https://www.shop.example/p/1");

        assertEquals(1, notifications.size());
        final Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Tilbud", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ny kampanje", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Medlem", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals("Nytt", notification.tickerText.toString());
        final Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("https://www.shop.example/p/1", target.getStringExtra("redirectUrl"));

        deliver("message", "Enda en");
        assertEquals(2, notifications.size());
        // Each notification must get its own request code; otherwise Android could match the
        // second PendingIntent to the first and share its redirect extra.
        assertNotEquals(shadowOf(notification.contentIntent).getRequestCode(),
                shadowOf(notifications.getAllNotifications().get(1).contentIntent).getRequestCode());
    }

    @Test
    public void missingTitleKeepsAppNameAndDisabledPushPostsNothing() {
        deliver("message", "Hei");
        // Without a title extra, the notification title falls back to the app name.
        assertEquals(context.getString(R.string.app_name),
                notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // commit writes the preference at once, so the service sees it on the next delivery.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("push_notifications_enabled", false).commit();
        deliver("message", "Hei igjen");
        // The count stays at one because the disabled setting suppresses the second notification.
        assertEquals(1, notifications.size());
    }

    @Test
    public void startActivityOpensRedirectUrlOnCreateAndOnNewIntent() {
        final Intent intent = new Intent(context, StartActivity.class).putExtra("redirectUrl", "https://www.shop.example/a");
        final ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, intent).setup();
        // Creating the activity with a redirectUrl is expected to start an ACTION_VIEW for that
        // address.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://www.shop.example/a"), opened.getData());

        // A redirect arriving at the running activity through onNewIntent is opened the same way.
        controller.newIntent(new Intent(context, StartActivity.class).putExtra("redirectUrl", "https://www.shop.example/b"));
        opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.shop.example/b"), opened.getData());

        controller.newIntent(new Intent(context, StartActivity.class));
        // An intent without redirectUrl starts nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
