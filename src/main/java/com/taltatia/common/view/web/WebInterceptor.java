/*
 * Host-side operations that JsCallNative delegates to: running script in the WebView, going back,
 * reloading, launching intents with a deferred reply, and handing over preview urls and html to
 * save.
 */
package com.taltatia.common.view.web;

import android.content.Intent;
import android.webkit.ValueCallback;

public interface WebInterceptor {
    void evaluateJavascript(String js, ValueCallback<String> callback);
    void goBack();
    void startIntent(Intent intent);
    void onReload();
    void onPreview(String url);
    void saveHtml(String html);
}
