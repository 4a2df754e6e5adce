package com.taltatia.common.utils;

import android.webkit.WebSettings;

import com.taltatia.common.Init;
import com.taltatia.common.config.AppConfig;

public class ComUtils {

    /**
     * The WebView's default user agent with the app's package and version code appended, so
     * pages can tell they run inside the app.
     */
    public static String getUserAgent() {
        return WebSettings.getDefaultUserAgent(Init.getContext()) + " " + Init.getContext().getPackageName()
                + "/" + AppConfig.getVersionCode();
    }
}
