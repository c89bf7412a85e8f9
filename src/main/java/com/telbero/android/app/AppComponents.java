/*
 * Holds the process-wide shared objects. The static preferences and web cache controller are read
 * directly, and the one AppComponents instance carries a State whose Notifications flag pages
 * switch on.
 */
package com.telbero.android.app;

import android.content.SharedPreferences;

import com.telbero.android.lib.core.cache.WebCacheController;

public class AppComponents {
    public static SharedPreferences preferences;
    public static WebCacheController cacheController;
    /**
     * Assigned in SGAbstractApplication.onCreate, so getInstance returns null before the
     * application has been created.
     */
    static AppComponents instance;

    public final State state = new State();

    public static AppComponents getInstance() {
        return instance;
    }

    public static class State {
        public final Notifications notifications = new Notifications();
    }

    public static class Notifications {
        /* false until the startup page's UI is initialised */
        public boolean enabled;
    }
}
