/*
 * Manages the web cache directory: verify creates it with any missing parents, and clear deletes
 * the entries directly inside it.
 */
package com.telbero.android.lib.core.cache;

import java.io.File;

public class WebCacheController {
    private final File directory;

    public WebCacheController(File directory) {
        this.directory = directory;
    }

    public void verify() {
        directory.mkdirs();
    }

    public void clear() {
        File[] files = directory.listFiles();
        // listFiles returns null when the directory is missing, so clearing before verify does
        // nothing.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
