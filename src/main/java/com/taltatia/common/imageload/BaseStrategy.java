/*
 * Contract that an image-loading backend implements: show an image in a view, or fetch it as a
 * bitmap.
 */
package com.taltatia.common.imageload;

import android.content.Context;

public interface BaseStrategy<T extends BaseImageOptions> {
    void displayImage(Context context, T options);

    void downLoad(Context context, T options);

}
