package com.taltatia.common.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web links in the app's web screen. This module cannot import the app, so the screen is
 * named by class, as takename:// routes name theirs.
 */
public class PageRouter {
    private static final String WEB_ACTIVITY = "com.taltatia.shaomiao.ui.web.WebAppActivity";

    public static PageRouter newInstance() {
        return new PageRouter();
    }

    public void toWebUrl(String url, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_ACTIVITY);
        // The web screen URL-decodes "href", so it is encoded here to arrive unchanged.
        intent.putExtra("href", Uri.encode(url));
        context.startActivity(intent);
    }
}
