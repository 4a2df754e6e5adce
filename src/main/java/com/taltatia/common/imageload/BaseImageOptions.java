/*
 * Holds the request settings shared by image strategies: the source (URL or resource id),
 * placeholder and error drawables, target view and download callback.
 */
package com.taltatia.common.imageload;

import android.widget.ImageView;

public class BaseImageOptions {

    protected String url;
    protected int errorImage;
    protected int resId;
    protected int placeholder;
    protected ImageView imageView;
    DownListener downListener;
}
