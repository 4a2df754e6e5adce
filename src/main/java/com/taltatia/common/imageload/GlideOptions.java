package com.taltatia.common.imageload;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * GlideStrategy's settings: the shared ones of BaseImageOptions plus Glide's own. Zero sizes and a
 * null cache strategy leave Glide's defaults.
 */
public class GlideOptions extends BaseImageOptions {

    protected boolean gif;
    protected File file;
    protected RequestListener listener;
    protected int width;
    protected int height;
    protected DiskCacheStrategy diskCacheStrategy;

    public GlideOptions setFile(File file) {
        this.file = file;
        return this;
    }

    public GlideOptions setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public boolean isGif() {
        return gif;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public File getFile() {
        return file;
    }

    public RequestListener getListener() {
        return listener;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorImage() {
        return errorImage;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public DownListener getDownListener() {
        return downListener;
    }
}
