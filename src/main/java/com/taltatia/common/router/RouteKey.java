package com.taltatia.common.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries data between web pages and native screens: query parameters in, result extras out.
 */
public class RouteKey {

    /**
     * Puts each query parameter of the route's Uri into the intent as a String extra.
     */
    public void composeIntent(String activityClassName, Intent intent, Uri uri) {
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
    }

    /**
     * The result's extras as a JSON object, or null when it has none.
     */
    public String parseIntent(String activityClassName, Intent resultData) {
        Bundle extras = resultData.getExtras();
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                json.put(key, JSONObject.wrap(extras.get(key)));
            } catch (JSONException ignored) {
            }
        }
        return json.toString();
    }
}
