/*
 * Static helpers that each start WebAppActivity from the given activity. One passes a full URL in
 * the "href" extra; the others pass a "name" and "page" pair that selects an HTML page.
 */
package com.taltatia.shaomiao.variety;

import android.app.Activity;
import android.content.Intent;

import com.taltatia.common.config.AppConfig;
import com.taltatia.shaomiao.ui.web.WebAppActivity;

public class RouterVar {

    /*
    * To Service
    * */
    public static void toService(Activity activity) {
        // The path is appended to the API domain by plain concatenation, so the domain value must
        // end with a slash for the URL to join correctly.
        String url = AppConfig.getApiDomain() + "common/textRules?name=scanservice";
        Intent intent = new Intent(activity, WebAppActivity.class);
        intent.putExtra("href", url);
        activity.startActivity(intent);
    }

    /*
     * To Vip
     * */
    public static void toVip(Activity activity) {
        Intent intent = new Intent(activity, WebAppActivity.class);
        intent.putExtra("name", "scan");
        intent.putExtra("page", "vip.html");
        activity.startActivity(intent);
    }

    /*
     * To Quan
     * */
    public static void toQuan(Activity activity) {
        Intent intent = new Intent(activity, WebAppActivity.class);
        intent.putExtra("name", "scan");
        intent.putExtra("page", "quan.html");
        activity.startActivity(intent);
    }
}
