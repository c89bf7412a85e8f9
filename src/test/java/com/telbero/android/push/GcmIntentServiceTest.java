/*
 * Drives the push path end to end: a broadcast reaches GcmBroadcastReceiver, the started service
 * is run by hand, and the posted notification is inspected through the shadow notification
 * manager. Notifications are looked up with the chosen id as tag and its hashCode as numeric id,
 * so a repeated id replaces the earlier one. The tests pin which bundle key supplies that id, how
 * text falls back to message, and which pushes show nothing.
 */
package com.telbero.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telbero.android.view.SGStartupPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /* broadcasts the push as GCM does, then runs the service that the receiver started */
    private void deliver(String... keysAndValues) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // keysAndValues alternates key and value, so an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            push.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        app.sendBroadcast(push);
        // Runs the queued broadcast so the receiver can start the wakeful service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Robolectric records started services instead of running them, so the service is run
        // directly, and the wake lock must be released afterwards.
        Robolectric.buildIntentService(GcmIntentService.class).create().get().onHandleIntent(started);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private Intent opened(String id) {
        // The saved intent is what tapping the notification would start.
        return shadowOf(notifications.getNotification(id, id.hashCode()).contentIntent).getSavedIntent();
    }

    @Test
    public void pushShowsNotificationThatOpensStartupPage() {
        deliver("title", "Shop", "text", "Sale today", "pushId", "p1");
        Notification shown = notifications.getNotification("p1", "p1".hashCode());
        assertEquals("Shop", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sale today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Sale today", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SGStartupPage.class.getName(), opened("p1").getComponent().getClassName());
        assertEquals("p1", opened("p1").getStringExtra("id"));
        assertEquals("Sale today", opened("p1").getStringExtra("text"));

        // Same pushId, with message in place of text, replaces the first notification and updates
        // its text.
        deliver("title", "Shop", "message", "Sale tomorrow", "pushId", "p1");
        assertEquals(1, notifications.size());
        assertEquals("Sale tomorrow", opened("p1").getStringExtra("text"));
    }

    @Test
    public void idIsNotificationIdThenPushIdThenMessageId() {
        // notificationId takes precedence over pushId, which is passed on as sourcePushId.
        deliver("title", "Shop", "text", "a", "notificationId", "n1", "pushId", "p2");
        assertEquals("p2", opened("n1").getStringExtra("sourcePushId"));
        // With neither id key present, the GCM message id becomes the id.
        deliver("title", "Shop", "text", "b", "google.message_id", "g1");
        assertEquals("g1", opened("g1").getStringExtra("id"));
        assertEquals(2, notifications.size());
    }

    @Test
    public void webPushKeepsWholeBundleUnderMessageId() {
        // The url key marks a web push, whose tag is the message id even though a pushId is
        // present.
        deliver("title", "Shop", "message", "New", "url", "https://rapid.store.example/new",
                "pushId", "p3", "google.message_id", "g2");
        assertEquals("https://rapid.store.example/new", opened("g2").getStringExtra("url"));
        assertEquals("New", opened("g2").getStringExtra("text"));
        assertEquals(1, notifications.size());
    }

    @Test
    public void errorsDeletionsAndIncompletePushesShowNothing() {
        // Error and deletion message types, a missing title, a missing id and an empty push each
        // leave no notification.
        deliver("message_type", "send_error", "title", "Shop", "pushId", "p4");
        deliver("message_type", "deleted_messages", "title", "Shop", "pushId", "p5");
        deliver("text", "no title", "pushId", "p6");
        deliver("title", "no id");
        deliver();
        assertEquals(0, notifications.size());
    }
}
