/*
 * Applies a configuration to live settings: the primary URL becomes AppSettings.apiUrl and the
 * secondary becomes AppSettings.codeBase.
 */
package com.telbero.android.lib.controller.appconfig.store;

import com.telbero.android.lib.settings.AppSettings;

public class ActiveConfig {

    public static void setPrimary(String url) {
        AppSettings.apiUrl = url;
    }

    public static void setSecondary(String url) {
        AppSettings.codeBase = url;
    }
}
