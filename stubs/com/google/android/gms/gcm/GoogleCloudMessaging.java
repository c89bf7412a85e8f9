// Stand-in for Google's push client (not served by any registry here): only what GcmIntentService calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        // A new object on every call here; Google's client returns one shared instance.
        return new GoogleCloudMessaging();
    }

    /* the type that GCM puts in a message; an ordinary message has none */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
