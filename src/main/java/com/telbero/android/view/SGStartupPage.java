package com.telbero.android.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.app.AppComponents;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.app21760.R;
import com.telbero.android.lib.controller.VersionController;
import com.telbero.android.lib.controller.activity.ActivityCallbacks;
import com.telbero.android.lib.controller.appconfig.dialog.SGServerConfigDialog;
import com.telbero.android.lib.controller.appconfig.listener.ServerConfigListener;
import com.telbero.android.lib.controller.appconfig.store.ActiveConfig;
import com.telbero.android.lib.controller.appconfig.store.ConfigValues;
import com.telbero.android.lib.controller.appconfig.store.SavedConfig;
import com.telbero.android.lib.controller.deeplink.DeepLinkController;
import com.telbero.android.lib.controller.log.SGLog;
import com.telbero.android.lib.controller.notification.NotificationController;
import com.telbero.android.lib.controller.notification.PushBundles;
import com.telbero.android.lib.controller.notification.PushKeys;
import com.telbero.android.lib.controller.notification.event.SimpleNotificationEvent;
import com.telbero.android.lib.controller.notification.event.WebPushEvent;
import com.telbero.android.lib.core.cache.legacy.LegacyWebCache;
import com.telbero.android.lib.settings.AppSettings;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.backgroundmenu.drawer.DrawerMenuHandler;
import com.telbero.android.lib.view.custom.backgroundmenu.drawer.SGDrawerLayout;
import com.telbero.android.lib.view.custom.backgroundmenu.drawer.SGDrawerView;
import com.telbero.android.lib.view.custom.backgroundmenu.menu.MenuView;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import java.io.File;

/**
 * Launch activity; also entered from push notifications (PushKeys.ID in the extras) and deep links
 * (intent data).
 */
public class SGStartupPage extends SGActivityAbstract implements ActivityCallbacks, ServerConfigListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* set orientation to landscape if tablet layout, portrait otherwise */
        if (AppSettings.tabletLayout) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /* set layout for ui */
        setContentView(R.layout.smartphone_main_layout);

        /* look up main views */
        mainContent = (FrameLayout)findViewById(R.id.viewGroupMainContent);
        this.navigationBar = (ViewGroup)findViewById(R.id.viewGroupNavigationBar);
        menuBar = (ViewGroup)findViewById(R.id.viewGroupMenuBar);
        scanner = (ViewGroup)findViewById(R.id.viewGroupScanner);
        navigationBarAndContent = findViewById(R.id.containerNavigationBarAndContent);
        splashScreen = (SGSplashScreenContainer)findViewById(R.id.viewSplashScreen);
        pushOverlay = (SGInterjectionOverlay)findViewById(R.id.viewPushOverlay);

        /* wire the drawer view with its layout parts */
        SGDrawerLayout drawerLayout = (SGDrawerLayout)findViewById(R.id.drawer_layout);
        ViewGroup drawerMainContent = (ViewGroup) findViewById(R.id.frame_main_content);
        ViewGroup drawerStandardDrawer = (ViewGroup) findViewById(R.id.frame_standard_drawer);
        ViewGroup drawerBackgroundDrawer = (ViewGroup) findViewById(R.id.frame_background_drawer);
        SGDrawerView drawerView = (SGDrawerView)findViewById(R.id.viewDrawer);

        drawerView.drawerLayout = drawerLayout;
        drawerView.mainContent = drawerMainContent;
        drawerView.standardDrawer = drawerStandardDrawer;
        drawerView.backgroundDrawer = drawerBackgroundDrawer;

        /* lock the drawer closed by default */
        drawerView.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        /* register the drawer as menu */
        MenuView menuView = (MenuView)findViewById(R.id.viewDrawer);
        // Same view as drawerView, registered as the menu through its MenuView type.
        controllers.menu.setMenuView(menuView, new DrawerMenuHandler());

        /* handle notification entry points (user opens app from push message) */
        handleNotificationIntent();

        /* handle deep link entry points */
        handleDeepLinkIntent();

        initializeUi();

        /* for debug mode only: create server (pre-defined) config chooser dialog instance and set callback when dismissed */
        if (AppSettings.debug) {
            // check if config values are available
            boolean hasAppConfig = ConfigValues.isAvailable();
            // otherwise check if a previous dialog selection has been made
            hasAppConfig = hasAppConfig
                    || AppComponents.preferences.getInt("sg_sp_app_config_saved_config", 0) == 1;
            // no config => let the user choose one
            if (!hasAppConfig) {
                // Returns before cleanUpLegacyCache; that step then runs only through
                // onStartupReady.
                SGServerConfigDialog dialog = new SGServerConfigDialog();
                dialog.listener = this;
                dialog.show(this.getSupportFragmentManager(), "SGServerConfigDialog");
                return;
            } else { // has set proper server config => use it for application
                // overwrite global framework settings by the values of the current stored configuration
                ActiveConfig.setPrimary(SavedConfig.getPrimary());
                ActiveConfig.setSecondary(SavedConfig.getSecondary());
                // Only mode 1 enables config mode; any other saved value disables it.
                AppSettings.configModeEnabled = SavedConfig.getMode() == 1 ? true : false;
            }
        }

        // Reached outside debug mode, or in debug mode once a config exists.
        cleanUpLegacyCache();
    }

    /**
     * Handles only intents whose extras hold PushKeys.ID. lastOpenedId is static, so it survives
     * activity recreation and stops the same intent from firing twice when it is delivered again.
     */
    private void handleNotificationIntent() {
        NotificationController notificationController = controllers.notifications;

        /* remember the handled notification id so the same intent is not handled twice */
        Bundle extras = super.getIntent().getExtras();
        if (extras != null) {
            String notificationId = extras.getString(PushKeys.ID);
            if (notificationId != null) {
                /* check if notification has been processed already by a previous call */
                if (notificationId.equals(NotificationController.lastOpenedId)) {
                    SGLog.warn(notificationController.logTag, "cannot execute notification with id: " + notificationId + " was already opened.");
                }
                else {
                    // prevent dealing with an already opened (notification origin) intent again!
                    NotificationController.lastOpenedId = notificationId;

                    if (PushBundles.isWebPush(extras)) {
                        // webpush notification detected
                        WebPushEvent webPushEvent = new WebPushEvent(extras);

                        if (AppComponents.getInstance().state.notifications.enabled) {
                            NotificationController.executeWebPush(webPushEvent);
                        }
                        else {
                            // keep the event until notifications are enabled
                            notificationController.pendingEvent = webPushEvent;
                        }
                    }
                    else {
                        // simple notification detected
                        SimpleNotificationEvent simpleNotificationEvent = new SimpleNotificationEvent(extras);

                        // Notifications without an action are handled at once even when
                        // notifications are disabled; only those with an action wait. pendingEvent
                        // holds a single event, so a newer one replaces the older.
                        if (simpleNotificationEvent.action != null && !AppComponents.getInstance().state.notifications.enabled) {
                            // keep the event until notifications are enabled
                            notificationController.pendingEvent = simpleNotificationEvent;
                        }
                        else {
                            notificationController.handle(simpleNotificationEvent);
                        }
                    }
                }
            }
        }
    }

    /**
     * An intent without a data URI is only logged.
     */
    private void handleDeepLinkIntent() {
        DeepLinkController dl = controllers.deepLinks;
        Intent intent = this.getIntent();
        if (intent != null) {
            Uri fullUri = intent.getData();
            if (fullUri != null) {
                dl.handle(fullUri);
            }
            else {
                SGLog.info(dl.logTag, "fullUri is null. no deep link call.", true);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        /* call super */
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        /* call super */
        super.onResume();
    }

    @Override
    public void onStart() {
        /* call super */
        super.onStart();
    }

    @Override
    public void onStop() {
        /* call super */
        super.onStop();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        /* call super */
        super.onDestroy();
    }

    /**
     * Deletes the old database if present, verifies the cache, then checks the installed version.
     */
    private void cleanUpLegacyCache() {
        /* remove the database of the old SQL based web cache if it still exists */
        File f = SGAbstractApplication.getInstance().getDatabasePath("telbero_sql_based_web_cache_engine.db");
        // Guarded by exists(), so repeated calls delete at most once and otherwise repeat only
        // verify and the version check.
        if (f.exists()) {
            Log.w("SG", "db0");
            new LegacyWebCache();
            SGAbstractApplication.getInstance().deleteDatabase("telbero_sql_based_web_cache_engine.db");
        }

        AppComponents.cacheController.verify();

        /* read the installed version name */
        String buildVersion = null;
        try {
            buildVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // buildVersion is null if the package lookup failed.
        VersionController.checkVersion(buildVersion);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must precede both handlers: they read getIntent(), which would otherwise still return
        // the original launch intent.
        this.setIntent(intent);
        this.handleNotificationIntent();
        this.handleDeepLinkIntent();
    }

    @Override
    public final void onStartupReady() {
        this.cleanUpLegacyCache();
    }

    @Override
    public final void handleBackPress() {
        super.onBackPressed();
    }
}
