// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTAdSdk (not served on any Maven repository).
// The stand-in ads are blank placeholders; nothing is fetched, counted or rewarded.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    /**
     * Nothing needs setting up: success is reported on the main looper.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Placeholder.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
