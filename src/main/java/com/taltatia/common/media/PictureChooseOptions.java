/*
 * Chainable options for PictureStrategy: the result callback, the selection count, the video
 * length limit, and crop settings with an x and y ratio. Each setter returns this, so a request
 * can be built from newInstance() in one expression.
 */
package com.taltatia.common.media;

public class PictureChooseOptions extends BaseChooseOptions {

    /**
     * Hides the base class field of the same name. setResult writes this field and PictureStrategy
     * reads it, so the inherited result field is never set.
     */
    BaseChooseOptions.Result result;
    /**
     * Also hides the base field, and its default is zero rather than one. Zero means unset, and
     * getAmount turns it into one.
     */
    int amount = 0;
    int maxVideoTime = 20;//默认视频最长时长
    boolean isEnableCrop = false;//是否可以裁剪
    int ratio_x = 1;
    int ratio_y = 1;

    public boolean getEnableCrop() {
        return isEnableCrop;
    }

    public int getRatio_y() {
        return ratio_y;
    }

    public int getRatio_x() {
        return ratio_x;
    }

    public int getMaxVideoTime() {
        return maxVideoTime;
    }

    /**
     * Sets both ratio values in one call; setRatio_x and setRatio_y set them one at a time.
     */
    public PictureChooseOptions setXy(int ratio_x, int ratio_y) {
        this.ratio_x = ratio_x;
        this.ratio_y = ratio_y;
        return this;
    }

    public PictureChooseOptions setRatio_x(int ratio_x) {
        this.ratio_x = ratio_x;
        return this;
    }

    public PictureChooseOptions setRatio_y(int ratio_y) {
        this.ratio_y = ratio_y;
        return this;
    }

    public PictureChooseOptions setEnableCrop(boolean enableCrop) {
        isEnableCrop = enableCrop;
        return this;
    }

    public PictureChooseOptions setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public PictureChooseOptions setResult(Result result) {
        this.result = result;
        return this;
    }

    public PictureChooseOptions setMaxVideoTime(int maxVideoTime) {
        this.maxVideoTime = maxVideoTime;
        return this;
    }

    public static PictureChooseOptions newInstance() {
        return new PictureChooseOptions();
    }

    /**
     * Zero is replaced by one and written back to the field. For example,
     * newInstance().getAmount() returns 1 and leaves amount at 1. Any other value, including a
     * negative one, is returned unchanged.
     */
    public int getAmount() {
        if (amount == 0) {
            amount = 1;
        }
        return amount;
    }
}
