package com.telbero.android.lib.controller.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.settings.AppSettings;

public class DeepLinkController {
    public String logTag = "DeepLinkController";

    /* opens the shop page that the link names: its path and query on the api url */
    public void handle(Uri link) {
        Uri.Builder page = Uri.parse(AppSettings.apiUrl).buildUpon();
        for (String segment : link.getPathSegments()) {
            page.appendPath(segment);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, page.encodedQuery(link.getEncodedQuery()).build());
        SGAbstractApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
