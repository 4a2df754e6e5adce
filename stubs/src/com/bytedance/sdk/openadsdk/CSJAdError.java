// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.CSJAdError (not served on any Maven repository).
// The placeholders never fail, so none is ever made.
package com.bytedance.sdk.openadsdk;

public interface CSJAdError {
    String getMsg();
}
