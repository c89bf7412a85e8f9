package com.telbero.android.lib.settings;

import android.os.Build;

public class DeviceUtils {

    /* tablet layouts exist from Android 3.0 on */
    public static boolean isTabletSupported() {
        // HONEYCOMB is API level 11.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
