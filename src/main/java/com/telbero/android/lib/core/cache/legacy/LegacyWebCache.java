package com.telbero.android.lib.core.cache.legacy;

/**
 * The old SQL based web cache; only its database file is left to delete.
 */
public class LegacyWebCache {
}
