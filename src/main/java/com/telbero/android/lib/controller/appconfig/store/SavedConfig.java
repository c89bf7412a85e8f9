/*
 * Reads and writes the chosen server configuration in the shared preferences under three keys.
 * Before anything is saved, the getters return null for both URLs and 0 for the mode.
 */
package com.telbero.android.lib.controller.appconfig.store;

import com.telbero.android.app.AppComponents;

/**
 * The server configuration chosen in the debug dialog.
 */
public class SavedConfig {

    public static String getPrimary() {
        return AppComponents.preferences.getString("sg_sp_app_config_primary", null);
    }

    public static String getSecondary() {
        return AppComponents.preferences.getString("sg_sp_app_config_secondary", null);
    }

    public static int getMode() {
        return AppComponents.preferences.getInt("sg_sp_app_config_mode", 0);
    }

    /**
     * All three values go into one edit, so they are stored together; apply writes to disk later
     * but updates the in-memory values at once.
     */
    public static void save(String primary, String secondary, int mode) {
        AppComponents.preferences.edit()
                .putString("sg_sp_app_config_primary", primary)
                .putString("sg_sp_app_config_secondary", secondary)
                .putInt("sg_sp_app_config_mode", mode)
                .apply();
    }
}
