/*
 * Turns notification events into UI actions. A web push opens its URL in a viewer activity, and a
 * simple notification either follows its action through the shared DeepLinkController or shows its
 * text as a toast. SGActivityAbstract.initializeUi takes pendingEvent and passes it to one of
 * these paths.
 */
package com.telbero.android.lib.controller.notification;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.controller.deeplink.DeepLinkController;
import com.telbero.android.lib.controller.notification.event.NotificationEvent;
import com.telbero.android.lib.controller.notification.event.SimpleNotificationEvent;
import com.telbero.android.lib.controller.notification.event.WebPushEvent;

public class NotificationController {
    public static String lastOpenedId;
    public static String logTag = "NotificationController";
    /* an event that waits until notifications are enabled */
    public static NotificationEvent pendingEvent;

    private final DeepLinkController deepLinks;

    public NotificationController(DeepLinkController deepLinks) {
        this.deepLinks = deepLinks;
    }

    public static void executeWebPush(WebPushEvent event) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.url));
        // Started from the application context, and Android requires FLAG_ACTIVITY_NEW_TASK when
        // an activity is started outside an activity.
        SGAbstractApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void handle(SimpleNotificationEvent event) {
        // A non-null action wins over text, so the toast appears only for notifications without an
        // action.
        if (event.action != null) {
            deepLinks.handle(Uri.parse(event.action));
        } else {
            Toast.makeText(SGAbstractApplication.getInstance(), event.text, Toast.LENGTH_LONG).show();
        }
    }
}
