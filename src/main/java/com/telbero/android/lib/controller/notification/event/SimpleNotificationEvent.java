/*
 * Captures a simple notification's optional deep-link action and its display text from the push
 * bundle; each is null when its key is absent.
 */
package com.telbero.android.lib.controller.notification.event;

import android.os.Bundle;

import com.telbero.android.lib.controller.notification.PushKeys;

public class SimpleNotificationEvent implements NotificationEvent {
    public final String action;
    public final String text;

    public SimpleNotificationEvent(Bundle bundle) {
        this.action = bundle.getString(PushKeys.ACTION);
        this.text = bundle.getString(PushKeys.TEXT);
    }
}
