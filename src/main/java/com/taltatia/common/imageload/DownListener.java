/*
 * Callback that receives a fetched bitmap, or a message when the fetch fails.
 */
package com.taltatia.common.imageload;

import android.graphics.Bitmap;

public interface DownListener {

    void onSuccess(Bitmap bitmap);

    void onFail(String message);
}
