/*
 * Classifies a push bundle as a web push when it carries a url value.
 */
package com.telbero.android.lib.controller.notification;

import android.os.Bundle;

public class PushBundles {

    public static boolean isWebPush(Bundle bundle) {
        return bundle.getString(PushKeys.URL) != null;
    }
}
