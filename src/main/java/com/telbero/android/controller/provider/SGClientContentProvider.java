/*
 * Builds the provider authority as the running package name plus ".provider".
 */
package com.telbero.android.controller.provider;

import com.telbero.android.app.SGAbstractApplication;

public class SGClientContentProvider {

    public static String getAuthority() {
        return SGAbstractApplication.getInstance().getPackageName() + ".provider";
    }
}
