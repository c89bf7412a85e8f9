/*
 * Base application that stores itself in a static field when constructed. In onCreate it builds
 * the shared preferences, the web cache controller on a subdirectory of the cache dir, and the
 * AppComponents instance that other classes read statically.
 */
package com.telbero.android.app;

import android.app.Application;

import com.telbero.android.lib.core.cache.WebCacheController;

import java.io.File;

public abstract class SGAbstractApplication extends Application {
    public static SGAbstractApplication instance;

    public SGAbstractApplication() {
        instance = this;
    }

    public static SGAbstractApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponents.preferences = getSharedPreferences("sg_sp", MODE_PRIVATE);
        AppComponents.cacheController = new WebCacheController(new File(getCacheDir(), "webcache"));
        AppComponents.instance = new AppComponents();
    }
}
