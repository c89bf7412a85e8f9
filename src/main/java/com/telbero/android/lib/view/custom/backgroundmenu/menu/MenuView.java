/*
 * Marker type for views that MenuController can hold as its menu.
 */
package com.telbero.android.lib.view.custom.backgroundmenu.menu;

public interface MenuView {
}
