// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.AdSlot (not served on any Maven repository).
// Only the express view size shapes a placeholder; the other settings are taken and dropped.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    // express view size in dp; a height of 0 leaves it to the ad
    final float width;
    final float height;

    private AdSlot(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        private float width;
        private float height;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(width, height);
        }
    }
}
