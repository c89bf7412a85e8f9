/*
 * Captures the link of a web push from its bundle; null when the url key is absent.
 */
package com.telbero.android.lib.controller.notification.event;

import android.os.Bundle;

import com.telbero.android.lib.controller.notification.PushKeys;

public class WebPushEvent implements NotificationEvent {
    public final String url;

    public WebPushEvent(Bundle bundle) {
        this.url = bundle.getString(PushKeys.URL);
    }
}
