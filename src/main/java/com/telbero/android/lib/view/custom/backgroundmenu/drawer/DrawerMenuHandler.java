/*
 * Empty handler type passed with a menu view into MenuController.
 */
package com.telbero.android.lib.view.custom.backgroundmenu.drawer;

public class DrawerMenuHandler {
}
