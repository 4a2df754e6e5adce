// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTAdConstant (not served on any Maven repository).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS, CUSTOMIZE_SCENES
    }
}
