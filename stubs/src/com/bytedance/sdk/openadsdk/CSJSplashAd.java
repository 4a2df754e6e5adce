// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.CSJSplashAd (not served on any Maven repository):
// a blank splash with a 跳过 control that closes by itself after 3 s.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public class CSJSplashAd {
    // close types as the app reads them: 1 when the countdown ends; skipping is another reason
    private static final int CLOSE_COUNTDOWN = 1;
    private static final int CLOSE_SKIP = 0;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(Placeholder.view(container.getContext(), "跳过", v -> close(CLOSE_SKIP)),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashAdShow(this);
        Placeholder.postDelayed(() -> close(CLOSE_COUNTDOWN), 3000);
    }

    private void close(int type) {
        if (!closed) {
            closed = true;
            listener.onSplashAdClose(this, type);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
