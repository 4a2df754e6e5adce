/*
 * Contract that a media picker backend implements to let the user choose images or videos.
 */
package com.taltatia.common.media;

import android.content.Context;

public interface BaseStrategy<T extends BaseChooseOptions> {

    void chooseImage(Context context, T options);

    void chooseVideo(Context context, T options);

}
