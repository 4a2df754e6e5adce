/*
 * Process-wide entry point that passes display and download requests to a replaceable strategy. On
 * first use it creates a Glide-based strategy if none has been set. The field and methods use raw
 * types, so the options passed must be the type the current strategy expects; for the default
 * strategy that is GlideOptions.
 */
package com.taltatia.common.imageload;

import android.content.Context;

public class ImageLoader {


    private BaseStrategy strategy;
    private static volatile ImageLoader sInstance=null;


    /**
     * Returns this so a call can be chained, as in getInstance().setStrategy(s).loadImage(...).
     * The new strategy is used by every later call on the shared instance.
     */
    public ImageLoader setStrategy(BaseStrategy strategy) {
        this.strategy = strategy;
        return this;
    }


    public static synchronized ImageLoader getInstance() {
        if (sInstance==null){
            sInstance=new ImageLoader();
        }
        return sInstance;
    }

    /**
     * The fallback is stored in the field, so the first call on either method fixes the default,
     * and a later setStrategy replaces it.
     */
    public void loadImage(Context context, BaseImageOptions options) {
        if (strategy == null) {
            strategy = new GlideStrategy();
        }
        strategy.displayImage(context, options);
    }

    public void downImage(Context context, BaseImageOptions options) {
        if (strategy == null) {
            strategy = new GlideStrategy();
        }
        strategy.downLoad(context, options);
    }
}
