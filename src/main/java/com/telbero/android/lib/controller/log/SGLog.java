/*
 * Thin wrappers over android.util.Log: warn always logs, and info with debugOnly true logs only
 * while AppSettings.debug is set.
 */
package com.telbero.android.lib.controller.log;

import android.util.Log;

import com.telbero.android.lib.settings.AppSettings;

public class SGLog {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg, boolean debugOnly) {
        if (!debugOnly || AppSettings.debug) {
            Log.i(tag, msg);
        }
    }
}
