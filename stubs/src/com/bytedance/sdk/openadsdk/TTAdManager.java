// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTAdManager (not served on any Maven repository).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
