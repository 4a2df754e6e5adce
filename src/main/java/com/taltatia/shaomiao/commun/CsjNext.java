/*
 * Carries one splash event: its kind, the ad, and the close type.
 */
package com.taltatia.shaomiao.commun;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class CsjNext {
    public CSJSplashAd ad;
    public String type;
    public int other;
}
