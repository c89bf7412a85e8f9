package com.telbero.android.lib.controller.notification;

public class PushKeys {
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String TEXT = "text";
    /**
     * Tried as the notification id in this order, then FALLBACK_ID; web pushes take FALLBACK_ID.
     */
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String PUSH_ID = "pushId";
    /**
     * Carries the pushId when notificationId supplied the id.
     */
    public static final String SOURCE_PUSH_ID = "sourcePushId";
    public static final String ID = "id";
    /* the id GCM gives every message */
    public static final String FALLBACK_ID = "google.message_id";
    /* the link of a web push */
    public static final String URL = "url";
    /* the deep link of a simple notification */
    public static final String ACTION = "action";
}
