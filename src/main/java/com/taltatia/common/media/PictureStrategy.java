/*
 * Opens the PictureSelector gallery for images and turns the user's picks into MedialModel entries
 * for the options' Result callback. The selector is given engines that copy each pick into the app
 * sandbox and compress it with Luban. For each returned item the best available path is chosen,
 * along with its width and height. Cancelling calls Result.cancel, and when no Result is set both
 * outcomes are dropped.
 */
package com.taltatia.common.media;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.taltatia.common.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class PictureStrategy implements BaseStrategy<PictureChooseOptions> {

    @Override
    public void chooseImage(Context context, PictureChooseOptions options) {
        // The selector needs an Activity, so any other Context makes this method do nothing, and
        // no callback is ever invoked.
        if (context instanceof Activity) {

            // Limits the selection to getAmount items, which is at least one when none was set,
            // and lets Glide render the gallery thumbnails.
            PictureSelector.create((Activity) context)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(options.getAmount())
                    .isPageStrategy(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new UriToFileTransformEngine() {
                        @Override
                        public void onUriToFileAsyncTransform(Context context, String srcPath, String fileName, OnKeyValueResultCallbackListener call) {
                            // With no callback, nothing is copied, because the result could not be
                            // reported.
                            if (call != null) {
                                String path = SandboxTransformUtils.copyPathToSandbox(context, srcPath, fileName);
                                call.onCallback(srcPath, path);
                            }
                        }
                    })
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            // Luban skips files under 100 KB (its ignoreBy threshold is in
                            // kilobytes), and each source is reported separately through the
                            // listener.
                            Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    if (call != null) {
                                        // Maps each source to the absolute path of its compressed
                                        // file.
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                    }
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null) {
                                        // This source still gets an answer, with null in place of
                                        // a compressed path.
                                        call.onCallback(source, null);
                                    }
                                }
                            }).launch();
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The list is created only when an item has a usable path, so
                            // resultPaths receives null, not an empty list, when nothing
                            // qualifies.
                            List<MedialModel> list = null;
                            for (LocalMedia localMedia : result) {
                                // Path fallback order is compressed (made from the crop when
                                // there is one), crop, sandbox copy, available, raw, then
                                // original. The first non-empty path wins.
                                String path = localMedia.getCompressPath();
                                if (TextUtils.isEmpty(path)) {
                                    path = localMedia.getCutPath();
                                }
                                if (TextUtils.isEmpty(path)) {
                                    path = localMedia.getSandboxPath();
                                }
                                if (TextUtils.isEmpty(path)) {
                                    path = localMedia.getAvailablePath();
                                }
                                if (TextUtils.isEmpty(path)) {
                                    path = localMedia.getPath();
                                }
                                if (TextUtils.isEmpty(path)) {
                                    path = localMedia.getOriginalPath();
                                }
                                // Items where every path is empty are dropped, so the list can be
                                // shorter than the selection.
                                if (!TextUtils.isEmpty(path)) {
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    MedialModel medialModel = new MedialModel();
                                    medialModel.path = path;
                                    medialModel.width = localMedia.getWidth();
                                    medialModel.height = localMedia.getHeight();
                                    list.add(medialModel);
                                }

                            }
                            // options.result here is the PictureChooseOptions field set by
                            // setResult, not the base class field.
                            if (options.result != null) {
                                options.result.resultPaths(list);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Without a Result, a cancel is silently ignored.
                            if (options.result != null) {
                                options.result.cancel();
                            }
                        }
                    });

        }
    }

    @Override
    public void chooseVideo(Context context, PictureChooseOptions options) {

    }
}
