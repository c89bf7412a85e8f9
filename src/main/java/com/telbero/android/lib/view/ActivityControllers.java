/*
 * Bundles the controllers of one activity and wires the notification controller to the same deep
 * link controller.
 */
package com.telbero.android.lib.view;

import com.telbero.android.lib.controller.deeplink.DeepLinkController;
import com.telbero.android.lib.controller.notification.NotificationController;
import com.telbero.android.lib.view.custom.backgroundmenu.menu.MenuController;

/**
 * The controllers of one activity.
 */
public class ActivityControllers {
    public final MenuController menu = new MenuController();
    public final DeepLinkController deepLinks = new DeepLinkController();
    /**
     * Must stay below deepLinks, because field initialisers run top to bottom and an earlier
     * position would pass null.
     */
    public final NotificationController notifications = new NotificationController(deepLinks);
}
