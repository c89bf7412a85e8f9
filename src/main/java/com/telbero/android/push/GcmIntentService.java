/*
 * Runs on the IntentService worker thread for each GCM intent. Empty extras are ignored and send
 * errors are only logged. A "gcm" message whose title and id can be resolved is posted as a
 * notification whose tap opens SGStartupPage with a bundle of push extras. Every path ends by
 * completing the wakeful intent.
 */
package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app21760.R;
import com.telbero.android.lib.controller.notification.PushBundles;
import com.telbero.android.lib.controller.notification.PushKeys;
import com.telbero.android.view.SGStartupPage;

public class GcmIntentService extends IntentService {
    protected String logTag;

    public GcmIntentService() {
        super("GcmIntentService");
        this.logTag = this.getClass().getSimpleName();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // True on API 19 and lower. This picks which small icon is used further down.
        boolean devicesUpTo4dot4 = Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT;
        Bundle bundle = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);
        if (!bundle.isEmpty()) {
            if ("send_error".equals(messageType)) {
                Log.e(this.logTag, "PushMessageType : Error");
            } else if (!"deleted_messages".equals(messageType) && "gcm".equals(messageType)) {
                Bundle extended;
                NotificationCompat.BigTextStyle extendedNotification;
                String push_id = null;
                String push_title;
                String push_text;
                // A web push forwards the original bundle unchanged and sets no push_id here, so
                // its id always comes from the fallback key below.
                if (PushBundles.isWebPush(bundle)) {
                    push_title = bundle.getString(PushKeys.TITLE);
                    push_text = bundle.getString(PushKeys.MESSAGE);
                    extended = bundle;
                } else {
                    String notificationId = bundle.getString(PushKeys.NOTIFICATION_ID);
                    push_title = bundle.getString(PushKeys.TITLE);
                    String text = bundle.getString(PushKeys.TEXT);
                    String pushId = bundle.getString(PushKeys.PUSH_ID);
                    // The notification id wins over the push id, and TEXT wins over MESSAGE. For
                    // example, with no NOTIFICATION_ID but a PUSH_ID present, push_id takes the
                    // push id.
                    push_id = notificationId == null ? pushId : notificationId;
                    push_text = text == null ? bundle.getString(PushKeys.MESSAGE) : text;
                    extended = new Bundle();
                    extended.putString(PushKeys.NOTIFICATION_ID, notificationId);
                    extended.putString(PushKeys.SOURCE_PUSH_ID, pushId);
                }
                if (push_id == null) {
                    push_id = bundle.getString(PushKeys.FALLBACK_ID);
                }
                // Without a title or a resolvable id, nothing is posted.
                if (push_title != null && push_id != null && extended != null) {
                    extended.putString(PushKeys.ID, push_id);
                    extended.putString(PushKeys.TEXT, push_text);
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

                    Intent intentToStartupPage = new Intent(this, SGStartupPage.class);
                    intentToStartupPage.putExtras(extended);
                    // With CLEAR_TOP and SINGLE_TOP, an SGStartupPage already on top receives the
                    // extras through onNewIntent instead of a new instance being created.
                    intentToStartupPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The request code push_id.hashCode() keeps PendingIntents for different ids
                    // apart. FLAG_UPDATE_CURRENT lets a repeat of the same id replace the stored
                    // extras, and FLAG_ONE_SHOT lets the intent fire only once.
                    PendingIntent pendingIntentToStartupPage = PendingIntent.getActivity(this, push_id.hashCode(), intentToStartupPage, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setContentTitle(push_title).setContentText(push_text).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true);

                    extendedNotification = new NotificationCompat.BigTextStyle().bigText(push_text);

                    builder.setStyle(extendedNotification);
                    builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.telbero_icon));

                    if (devicesUpTo4dot4) {
                        builder.setSmallIcon(R.drawable.telbero_icon);
                    } else {
                        builder.setSmallIcon(R.drawable.ic_shopping_cart_white_48dp);
                    }

                    builder.setContentIntent(pendingIntentToStartupPage);
                    // The tag and id both come from push_id, so a repeated id replaces its
                    // existing notification instead of adding a second one.
                    notificationManager.notify(push_id, push_id.hashCode(), builder.build());
                }
            }
        }

        // Called on every path, including empty or error messages, so the wake lock held since the
        // wakeful start is always released.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
