/*
 * Implemented by activities that want the back key routed to handleBackPress.
 */
package com.telbero.android.lib.controller.activity;

public interface ActivityCallbacks {
    void handleBackPress();
}
