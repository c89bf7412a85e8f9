/*
 * Checks the state that application start leaves behind: the settings filled from resources and
 * the manifest, the shared preferences, and the notification flag, which is still off because no
 * page has initialised its UI.
 */
package com.telbero.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telbero.android.lib.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SGApplicationTest {

    @Test
    public void startFillsSettingsFromResourcesAndManifest() {
        // Robolectric builds the application class that the manifest names, so this pins
        // SGApplication as that class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SGApplication);
        assertEquals("YOUR_SERVER_API_KEY", AppSettings.serverApiKey);
        assertEquals("https://code.rapid.store.example/", AppSettings.codeBase);
        assertEquals("21760", AppSettings.appIdentifier);
        assertEquals("Telbero Shop", AppSettings.appName);
        assertEquals("1.0", AppSettings.versionName);
        // The package name plus ".provider", the same rule SGClientContentProvider follows.
        assertEquals("com.telbero.android.app21760.provider", AppSettings.contentProviderAuthority);
        // the apiUrl resource is empty, so the built-in URL is used
        assertEquals("https://rapid.store.example/", AppSettings.apiUrl);
        assertFalse(AppSettings.debug);
        // normal screen: no tablet layout
        assertFalse(AppSettings.tabletLayout);
        // placeholder facebook id outside debug mode
        assertFalse(AppSettings.facebookEnabled);
        assertNotNull(AppComponents.preferences);
        // Stays false until some page runs SGActivityAbstract.initializeUi.
        assertFalse(AppComponents.getInstance().state.notifications.enabled);
    }
}
