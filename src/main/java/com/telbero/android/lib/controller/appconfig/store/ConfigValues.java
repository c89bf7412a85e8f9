/*
 * Reports that a saved configuration exists when its primary URL is stored.
 */
package com.telbero.android.lib.controller.appconfig.store;

public class ConfigValues {

    public static boolean isAvailable() {
        return SavedConfig.getPrimary() != null;
    }
}
