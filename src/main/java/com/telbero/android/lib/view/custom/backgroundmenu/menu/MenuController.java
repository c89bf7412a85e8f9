/*
 * Holds the current menu view and its drawer handler; setMenuView replaces both together, and both
 * stay null until it is called.
 */
package com.telbero.android.lib.view.custom.backgroundmenu.menu;

import com.telbero.android.lib.view.custom.backgroundmenu.drawer.DrawerMenuHandler;

public class MenuController {
    public MenuView menuView;
    public DrawerMenuHandler handler;

    public void setMenuView(MenuView menuView, DrawerMenuHandler handler) {
        this.menuView = menuView;
        this.handler = handler;
    }
}
