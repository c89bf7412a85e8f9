/*
 * Told by SGServerConfigDialog on dismissal that startup may continue.
 */
package com.telbero.android.lib.controller.appconfig.listener;

public interface ServerConfigListener {
    void onStartupReady();
}
