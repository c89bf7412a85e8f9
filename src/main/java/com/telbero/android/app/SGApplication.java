/*
 * Copies build-time resources, screen size and the installed version name into static AppSettings
 * fields while the application starts. All of them are assigned before super.onCreate() is called
 * at the end, so whatever the superclass's onCreate runs already sees them set.
 */
package com.telbero.android.app;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telbero.android.app21760.R;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.LibStrings;
import com.telbero.android.lib.settings.AppSettings;
import com.telbero.android.lib.settings.DeviceUtils;

public class SGApplication extends SGAbstractApplication {

    @Override
    public void onCreate() {
        /* set global settings */
        boolean isTabletDevice = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // The tablet layout needs all three: a screen size of at least SCREENLAYOUT_SIZE_LARGE
        // after masking (large or xlarge), DeviceUtils support and the isTabletApp resource. A
        // normal-size screen (2 < 3) never gets it, whatever the resource says.
        boolean isTabletLayout = isTabletDevice &&
                DeviceUtils.isTabletSupported() &&
                getResources().getBoolean(R.bool.isTabletApp);
        boolean debugMode = getResources().getBoolean(R.bool.debug);
        String codeBase = getResources().getString(R.string.codeBase);
        String apiServerKey = getResources().getString(R.string.serverApiKey);
        String shopNumber = getResources().getString(R.string.appIdentifier);
        String apiUrlFromStrings = getResources().getString(R.string.apiUrl);
        String appName = getResources().getString(R.string.app_name);
        // TextUtils.isEmpty is true for null or "", so either case falls back to the built-in
        // default URL.
        String appUrl = TextUtils.isEmpty(apiUrlFromStrings) ? "https://rapid.store.example/" : apiUrlFromStrings;
        // Stays null if the package lookup fails, because the exception is only printed, so
        // AppSettings.versionName may be null.
        String buildVersion = null;
        try {
            buildVersion = getPackageManager().getPackageInfo(
                    SGAbstractApplication.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String contentProviderAuthority = SGClientContentProvider.getAuthority();

        AppSettings.serverApiKey = apiServerKey;
        AppSettings.contentProviderAuthority = contentProviderAuthority;
        AppSettings.codeBase = codeBase;
        AppSettings.debug = debugMode;
        AppSettings.appIdentifier = shopNumber;
        AppSettings.tabletLayout = isTabletLayout;
        AppSettings.versionName = buildVersion;
        AppSettings.apiUrl = appUrl;
        AppSettings.appName = appName;

        /* enable facebook when a custom app id is configured or in debug mode */
        String facebookAppId = SGAbstractApplication.instance.getResources().getString(LibStrings.facebook_app_id);
        // && binds tighter than ||, so debug mode enables it whatever the id is. Otherwise the id
        // must be non-null and differ from the placeholder value.
        AppSettings.facebookEnabled = facebookAppId != null && !facebookAppId.equals("YOUR_FACEBOOK_APP_ID")
                || AppSettings.debug;

        // Runs last, after every AppSettings field above has been assigned.
        super.onCreate();
    }
}
