/*
 * Static values shared across the app: ActiveConfig and SGServerConfigDialog overwrite apiUrl,
 * codeBase and configModeEnabled after start, DeepLinkController builds pages on apiUrl, and SGLog
 * reads debug.
 */
package com.telbero.android.lib.settings;

/**
 * Global settings, filled by the application on start.
 */
public class AppSettings {
    public static String serverApiKey;
    public static String contentProviderAuthority;
    public static String codeBase;
    public static boolean debug;
    public static String appIdentifier;
    public static boolean tabletLayout;
    public static String versionName;
    public static String apiUrl;
    public static String appName;
    public static boolean facebookEnabled;
    public static boolean configModeEnabled;
}
