/*
 * Marker type for events waiting in NotificationController.pendingEvent.
 */
package com.telbero.android.lib.controller.notification.event;

public interface NotificationEvent {
}
