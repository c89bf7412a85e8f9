/*
 * Re-exports one string resource id under this library package.
 */
package com.telbero.android.lib;

import com.telbero.android.app21760.R;

public class LibStrings {
    public static final int facebook_app_id = R.string.facebook_app_id;
}
