/*
 * Frame layout that acts as the menu view and exposes the drawer layout, main content and two
 * drawer containers as public fields; nothing here fills them.
 */
package com.telbero.android.lib.view.custom.backgroundmenu.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.view.custom.backgroundmenu.menu.MenuView;

public class SGDrawerView extends FrameLayout implements MenuView {
    public SGDrawerLayout drawerLayout;
    public ViewGroup mainContent;
    public ViewGroup standardDrawer;
    public ViewGroup backgroundDrawer;

    public SGDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
