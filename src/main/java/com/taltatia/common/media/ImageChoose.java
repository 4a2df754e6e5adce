/*
 * Process-wide entry point for picking media. It passes image and video requests to a replaceable
 * strategy and creates a PictureStrategy on first use if none has been set. The strategy is held
 * as a raw type, so with the default strategy the options must be a PictureChooseOptions or the
 * call fails with a ClassCastException.
 */
package com.taltatia.common.media;

import android.content.Context;

public class ImageChoose {
    private static volatile ImageChoose imageChoose=null;


    private BaseStrategy baseStrategy;

    public static synchronized ImageChoose getInstance() {
        if (imageChoose==null){
            imageChoose=new ImageChoose();
        }
        return imageChoose;
    }

    /**
     * Returns this for chaining. The new strategy stays in place for every later call on the
     * shared instance.
     */
    public ImageChoose setBaseStrategy(BaseStrategy baseStrategy) {
        this.baseStrategy = baseStrategy;
        return this;
    }

    /**
     * The fallback is stored in the field, so one default instance serves both imageChoose and
     * videoChoose.
     */
    public void imageChoose(Context context, BaseChooseOptions chooseOptions) {
        if (baseStrategy == null) {
            baseStrategy = new PictureStrategy();
        }
        baseStrategy.chooseImage(context, chooseOptions);
    }

    public void videoChoose(Context context, BaseChooseOptions chooseOptions) {
        if (baseStrategy == null) {
            baseStrategy = new PictureStrategy();
        }
        baseStrategy.chooseVideo(context, chooseOptions);
    }


}
