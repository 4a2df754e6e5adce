// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (not served on any Maven
// repository): a blank full-screen placeholder with a close control instead of a video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        Placeholder.dialog(activity, () -> listener.onAdShow(), () -> listener.onAdClose());
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
