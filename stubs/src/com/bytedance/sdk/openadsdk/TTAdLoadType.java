// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTAdLoadType (not served on any Maven repository).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
