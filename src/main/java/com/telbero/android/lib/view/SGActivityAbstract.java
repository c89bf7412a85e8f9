/*
 * Base activity that gives subclasses slots for their main views and creates fresh controllers in
 * onCreate. Once a subclass calls initializeUi, notifications are enabled and any event that
 * arrived earlier is dispatched. For subclasses that implement ActivityCallbacks, the back key
 * goes to handleBackPress.
 */
package com.telbero.android.lib.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.app.AppComponents;
import com.telbero.android.lib.controller.activity.ActivityCallbacks;
import com.telbero.android.lib.controller.notification.NotificationController;
import com.telbero.android.lib.controller.notification.event.NotificationEvent;
import com.telbero.android.lib.controller.notification.event.SimpleNotificationEvent;
import com.telbero.android.lib.controller.notification.event.WebPushEvent;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

public abstract class SGActivityAbstract extends FragmentActivity {
    /**
     * Layout references for subclasses to fill; nothing here assigns them.
     */
    protected FrameLayout mainContent;
    protected ViewGroup navigationBar;
    protected ViewGroup menuBar;
    protected ViewGroup scanner;
    protected View navigationBarAndContent;
    protected SGSplashScreenContainer splashScreen;
    protected SGInterjectionOverlay pushOverlay;
    /**
     * Null until onCreate runs, and initializeUi needs it for simple notifications.
     */
    public ActivityControllers controllers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controllers = new ActivityControllers();
    }

    /* the UI is ready: enable notifications and hand on an event that waited for it */
    protected void initializeUi() {
        // getInstance is null until the application's onCreate has run.
        AppComponents.getInstance().state.notifications.enabled = true;
        // Read and cleared before dispatch, so the event runs only once even if initializeUi is
        // called again.
        NotificationEvent event = NotificationController.pendingEvent;
        NotificationController.pendingEvent = null;
        if (event instanceof WebPushEvent) {
            NotificationController.executeWebPush((WebPushEvent) event);
        } else if (event != null) {
            // Any non-null event other than a web push is cast here, so pendingEvent may hold only
            // these two types.
            controllers.notifications.handle((SimpleNotificationEvent) event);
        }
    }

    /* the back key goes to handleBackPress; not from onBackPressed, which handleBackPress may call */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this instanceof ActivityCallbacks) {
            ((ActivityCallbacks) this).handleBackPress();
            // Consuming the key keeps the default back handling from also running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
