/*
 * Exercises the startup page through Robolectric: plain launches, screen size, version-driven
 * cache clearing, the back key, push extras, deep links and the debug-only server picker. Side
 * effects are read from the started-activity queue, the toast and dialog shadows, the web cache
 * directory and AppSettings. nextOpened pops from a queue, so each assertion consumes one started
 * activity.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;

import com.telbero.android.app.AppComponents;
import com.telbero.android.app21760.R;
import com.telbero.android.lib.controller.appconfig.store.SavedConfig;
import com.telbero.android.lib.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SGStartupPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same directory that SGAbstractApplication hands to WebCacheController.
     */
    private final File webCache = new File(app.getCacheDir(), "webcache");

    private ActivityController<SGStartupPage> launch(Intent intent) {
        // setup runs create, start, post-create and resume and makes the activity visible, so the
        // page has fully started before any assertion.
        return Robolectric.buildActivity(SGStartupPage.class, intent).setup();
    }

    private Intent launcher() {
        // The manifest's launcher intent, as the home screen would send it.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Intent pushExtras(String id, String key, String value) {
        // Mirrors the extras of a push's content intent: an id, one deciding key and the text.
        return launcher().putExtra("id", id).putExtra(key, value).putExtra("text", "Sale today");
    }

    private Intent nextOpened() {
        // Pops the next recorded started activity, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainLayoutAndCleansUp() throws Exception {
        // Created beforehand so the test can see the launch delete the old cache database.
        File legacyDb = app.getDatabasePath("telbero_sql_based_web_cache_engine.db");
        legacyDb.getParentFile().mkdirs();
        legacyDb.createNewFile();
        SGStartupPage page = launch(launcher()).get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        DrawerLayout drawer = (DrawerLayout) page.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        assertSame(page.findViewById(R.id.viewDrawer), page.controllers.menu.menuView);
        assertTrue(AppComponents.getInstance().state.notifications.enabled);
        assertFalse(legacyDb.exists());
        assertTrue(webCache.isDirectory());
        // A plain launch starts no other activity.
        assertNull(nextOpened());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenGetsLandscapeTabletLayout() {
        assertTrue(AppSettings.tabletLayout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launch(launcher()).get().getRequestedOrientation());
    }

    @Test
    public void versionChangeEmptiesWebCache() throws Exception {
        launch(launcher());
        File page = new File(webCache, "page");
        page.createNewFile();
        launch(launcher());
        assertTrue(page.exists());

        // A stored name that differs from the installed one makes VersionController.checkVersion
        // empty the cache on the next launch.
        AppComponents.preferences.edit().putString("sg_sp_version_name", "0.9").apply();
        launch(launcher());
        assertFalse(page.exists());
    }

    @Test
    public void backKeyFinishesPage() {
        SGStartupPage page = launch(launcher()).get();
        // Dispatching the key, rather than calling onBackPressed, goes through
        // SGActivityAbstract.onKeyDown.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPushOpensItsLinkOnceUiIsReady() {
        // The url extra makes this a web push, opened as ACTION_VIEW on that URL.
        launch(pushExtras("web-1", "url", "https://rapid.store.example/sale"));
        Intent opened = nextOpened();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://rapid.store.example/sale", opened.getDataString());
    }

    @Test
    public void simpleNotificationShowsTextOrFollowsActionAndRunsOnce() {
        ActivityController<SGStartupPage> page = launch(pushExtras("simple-1", "title", "Shop"));
        assertEquals("Sale today", ShadowToast.getTextOfLatestToast());

        // Replaying the same id, through a new intent and through a fresh launch, must not toast
        // again or open anything.
        page.newIntent(pushExtras("simple-1", "title", "Shop"));
        launch(pushExtras("simple-1", "title", "Shop"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextOpened());

        // A new id with an action follows the deep link: the path segment sale is appended to the
        // api URL, and no toast is added.
        page.newIntent(pushExtras("action-1", "action", "telbero21760://shop/sale"));
        assertEquals("https://rapid.store.example/sale", nextOpened().getDataString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void deepLinkOpensNamedShopPage() {
        Uri link = Uri.parse("telbero21760://shop/category/7?sort=price");
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        // The manifest must route this custom-scheme VIEW intent to the startup page.
        assertEquals(SGStartupPage.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        ActivityController<SGStartupPage> page = launch(view);
        // Trace: the host is not a path segment, so the segments category and 7 follow the api
        // URL, and the encoded query sort=price is copied unchanged.
        assertEquals("https://rapid.store.example/category/7?sort=price", nextOpened().getDataString());

        page.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("telbero21760://shop/cart")));
        assertEquals("https://rapid.store.example/cart", nextOpened().getDataString());
    }

    @Test
    public void debugModeWithoutConfigLetsUserPickOne() {
        AppSettings.debug = true;
        launch(launcher());
        // Startup waits on the picker, so the cache directory is not created yet.
        assertFalse(webCache.exists());

        // Picks the first configured server, whose mode must be 1 for config mode to end up on.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Lets the dismissal run, which calls onStartupReady so startup can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://staging.store.example/", AppSettings.apiUrl);
        assertEquals("https://code.staging.store.example/", AppSettings.codeBase);
        assertTrue(AppSettings.configModeEnabled);
        assertTrue(webCache.isDirectory());
    }

    @Test
    public void debugModeAppliesSavedConfigOrGoesOnAfterDismissal() {
        AppSettings.debug = true;
        launch(launcher());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(webCache.isDirectory());

        // Clears the recorded dialog so the later null check sees only the second launch.
        ShadowDialog.reset();
        SavedConfig.save("https://test.store.example/", "https://code.test.store.example/", 0);
        // Set true beforehand so the test can see the saved mode 0 turn it off.
        AppSettings.configModeEnabled = true;
        launch(launcher());
        // A saved configuration is applied directly, without showing the picker.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("https://code.test.store.example/", AppSettings.codeBase);
        assertFalse(AppSettings.configModeEnabled);
    }
}
