/*
 * Builds Glide requests from GlideOptions. displayImage shows a GIF or a static image in an
 * ImageView, and downLoad fetches a Bitmap for a DownListener. Static display and downLoad pick
 * one source by priority: a URL first, then a resource id, then a file. Both turn URLs with the
 * android.resource scheme into a Uri. displayImage then adds an optional listener, a size
 * override, a disk cache strategy, a placeholder and an error drawable before starting the load
 * into the view.
 */
package com.taltatia.common.imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideStrategy implements BaseStrategy<GlideOptions> {

    @Override
    public void displayImage(Context context, GlideOptions options) {
        // Stops before Glide.with so that no load is bound to an Activity that is already closing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {return ;}
        RequestBuilder requestBuilder = null;
        RequestManager requestManager = Glide.with(context);
        // In GIF mode the file source is ignored, and there is no priority: if both a URL and a
        // resource id are set, load is called with each in turn.
        if (options.isGif()) {
            requestBuilder = requestManager.asGif();
            if (!TextUtils.isEmpty(options.getUrl())) {
                requestBuilder.load(options.getUrl());
            }
            if (options.getResId() != 0) {
                requestBuilder.load(options.getResId());
            }
        } else {
            if (!TextUtils.isEmpty(options.getUrl())) {
                String url = options.getUrl();
                // Strings with this scheme are parsed into a Uri so that Glide loads them as a
                // resource Uri rather than as a plain string model.
                if (url.startsWith("android.resource://")) {
                    requestBuilder = requestManager.load(Uri.parse(url));
                } else {
                    requestBuilder = requestManager.load(options.getUrl());
                }
            } else if (options.getResId() != 0) {
                requestBuilder = requestManager.load(options.getResId());
            } else if (options.getFile() != null) {
                requestBuilder = requestManager.load(options.getFile());
            }

        }
        // The GIF branch always creates a builder, so this early return only happens for static
        // images that have no URL, resource id or file.
        if (requestBuilder == null) {return ;}

        if (options.getListener() != null) {
            // Each callback returns false, so Glide still does its normal work of setting the
            // resource or error drawable on the target after the listener is told.
            requestBuilder = requestBuilder.listener(new com.bumptech.glide.request.RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    options.getListener().onFail(e.getMessage());
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // The resource is passed through untyped, so it can be a Drawable or a GIF
                    // drawable depending on the branch taken above.
                    options.getListener().onSuccess(resource);
                    return false;
                }

            });
        }
        // Both sides must be non-zero. For example, width 200 with height 0 leaves the natural
        // size unchanged.
        if (options.getWidth() != 0 && options.getHeight() != 0) {
            requestBuilder.override(options.getWidth(),options.getHeight());
        }

        if (options.getDiskCacheStrategy() != null) {
            requestBuilder.diskCacheStrategy(options.getDiskCacheStrategy());
        }
        if (options.getPlaceholder() != 0) {
            requestBuilder.placeholder(options.getPlaceholder());
        }
        // Every request gets an error drawable; when none is configured, the module's default
        // failure image is used.
        if (options.getErrorImage() != 0) {
            requestBuilder.error(options.getErrorImage());
        } else {
            requestBuilder.error(com.taltatia.common.R.drawable.ic_page_fail_1);
        }

        // Glide only starts a request when into is called, so without an ImageView the builder is
        // configured but nothing loads.
        if (options.getImageView() != null) {
            requestBuilder.into(options.getImageView());
        }
    }

    @Override
    public void downLoad(Context context, GlideOptions options) {
        // No work is done without a DownListener, because the bitmap would have nowhere to go.
        DownListener downListener=options.getDownListener();
        if (downListener==null){
            return;
        }
        RequestBuilder<Bitmap> requestBuilder = null;
        RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();
        if (!TextUtils.isEmpty(options.getUrl())) {
            String url = options.getUrl();
            if (url.startsWith("android.resource://")) {
                requestBuilder = asBitmap.load(Uri.parse(url));
            } else {
                requestBuilder = asBitmap.load(options.getUrl());
            }
        } else if (options.getResId() != 0) {
            requestBuilder = asBitmap.load(options.getResId());
        } else if (options.getFile() != null) {
            requestBuilder = asBitmap.load(options.getFile());
        }
        if (requestBuilder == null) {return ;}
        // A width or height of zero or less falls back to the original size. For example, width
        // 300 and height 0 gives a 300 by original-height target.
        int width = options.getWidth() > 0 ? options.getWidth() : Target.SIZE_ORIGINAL;
        int height = options.getHeight() > 0 ? options.getHeight() : Target.SIZE_ORIGINAL;
        requestBuilder.into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                downListener.onSuccess(resource);
            }

            // Left empty because the bitmap is handed straight to the listener and not kept here,
            // so there is nothing to release when the load is cleared.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The caller gets a fixed message instead of Glide's error details.
                downListener.onFail("下载失败");
            }
        });


    }

}
