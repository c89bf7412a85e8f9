package com.telbero.android.lib.controller;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telbero.android.app.AppComponents;

public class VersionController {

    /* empties the web cache when the installed version differs from the one of the last start */
    public static void checkVersion(String versionName) {
        SharedPreferences preferences = AppComponents.preferences;
        // On a first start the stored name is null, which differs from any non-null name, so the
        // cache is cleared then too.
        if (!TextUtils.equals(preferences.getString("sg_sp_version_name", null), versionName)) {
            AppComponents.cacheController.clear();
        }
        preferences.edit().putString("sg_sp_version_name", versionName).apply();
    }
}
