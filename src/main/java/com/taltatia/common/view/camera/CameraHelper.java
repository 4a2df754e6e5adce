/*
 * Wraps CameraX for one activity. initCamera resolves the ProcessCameraProvider asynchronously and
 * reports it through onRead or onReadError. bindCameraUseCases then binds a preview and a
 * still-capture use case to the activity's lifecycle. takePhoto saves a JPEG, compresses it with
 * Luban, crops it with Tools.bitmapClip and delivers the Bitmap through onPicture, while autoFocus
 * meters on a tapped point. Callers should set the ratio and facing before initCamera and bind
 * only after onRead; until binding, capture, torch and focus requests do nothing. onDestroy
 * unbinds and nulls the references that pending callbacks check.
 */
package com.taltatia.common.view.camera;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraHelper {
    private PreviewView previewView;
    private FocusView focus_view;
    private AppCompatActivity context;
    /**
     * Passed unchanged to setTargetAspectRatio, so it holds a CameraX aspect-ratio constant rather
     * than a ratio value.
     */
    private int ratio;
    /**
     * Read when binding to pick the lens, and again when cropping a captured photo.
     */
    private boolean front;
    /**
     * Null until bindCameraUseCases runs; torch and focus depend on it.
     */
    private CameraControl mCameraControl;
    private ImageCapture imageCapture;
    /**
     * 回调
     */
    private OnPictureListener onPictureListener;
    private boolean showFocusTips = false;
    private ProcessCameraProvider cameraProvider;
    /**
     * Set once on the main thread after the provider resolves and never reset.
     */
    private boolean isReady;

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void setOnPictureListener(OnPictureListener onPictureListener) {
        this.onPictureListener = onPictureListener;
    }

    public CameraHelper(PreviewView previewView, FocusView focus_view, AppCompatActivity context) {
        this.previewView = previewView;
        this.focus_view = focus_view;
        this.context = context;
    }

    public void initCamera() {
        // Uses the ratio at call time, so setRatio must come first.
        Tools.reflectPreviewRatio(previewView, ratio);
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        // Runs on the main executor, so onRead and onReadError arrive on the main thread; get()
        // does not block because the future has already completed.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                isReady = true;
                if (onPictureListener != null) {
                    onPictureListener.onRead();
                }
            } catch (Exception e) {
                if (onPictureListener != null) {
                    onPictureListener.onReadError(e);
                }
            }
        }, ContextCompat.getMainExecutor(context));
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * 作用：
     * 闪光灯开启
     * 闪光灯关闭
     */
    public void setFlashModel(boolean isFlash) {
        if (mCameraControl != null)
            mCameraControl.enableTorch(isFlash);
    }

    /**
     * 绑定相机用例
     */
    public void bindCameraUseCases() {
        if (cameraProvider == null)
            return;
        // Before the view is attached it has no display, and rotation 0 is assumed.
        int rotation = previewView.getDisplay() == null ? 0 : previewView.getDisplay().getRotation();
        Preview preview = new Preview.Builder()
                //指定所需的纵横比
                .setTargetAspectRatio(ratio)
                .setTargetRotation(rotation)
                .build();
        imageCapture =
                new ImageCapture.Builder()
                        //设置捕获模型
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        //设置纵横比
                        .setTargetAspectRatio(ratio)
                        //设置初始目标旋转
                        .setTargetRotation(rotation)
                        .build();
        // Unbinding first lets a repeated call, such as after setFront, replace the previous
        // camera instead of adding to it.
        cameraProvider.unbindAll();
        //相机选择器
        int lensFacing = front ?
                CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();
        //相机
        Camera camera = cameraProvider.bindToLifecycle(context, cameraSelector, preview, imageCapture);
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        mCameraControl = camera.getCameraControl();
    }

    public void takePhoto() {
        // Default target is a cache subdirectory with a millisecond-timestamp file name.
        File photoDir = new File(context.getCacheDir(), "photonew");
        if (!photoDir.exists())
            photoDir.mkdirs();
        File photoFile = new File(photoDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        takePhoto(photoFile.getAbsolutePath());
    }

    public void takePhoto(final String photoPath) {
        // Before binding there is no capture use case, and the request is dropped without any
        // callback.
        if (imageCapture == null) return;
        ImageCapture.OutputFileOptions outputOptions =
                new ImageCapture.OutputFileOptions.Builder(new File(photoPath)).build();
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(context),

                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                        // After onDestroy there is no context, and the photo is dropped.
                        if (context == null) return;
                        // Compression finishes later, so context and listener are checked again
                        // inside its callbacks.
                        Luban.with(context).load(photoPath).ignoreBy(1024).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                // The activity may have been destroyed while compressing, in which
                                // case the result is dropped.
                                if (context == null) return;
                                Bitmap clipBitmap = Tools.bitmapClip(context, file.getAbsolutePath(), front);
                                if (onPictureListener != null) {
                                    onPictureListener.onPicture(clipBitmap);
                                }
                                // The uncompressed capture is deleted only on success; after a
                                // compression error it stays in place.
                                new File(photoPath).delete();
                            }

                            @Override
                            public void onError(int code, Throwable e) {
                                // No context check here: after onDestroy the listener is null and
                                // nothing is reported.
                                if (onPictureListener != null) {
                                    onPictureListener.onError(new Exception(e.getMessage()));
                                }
                            }
                        }).launch();
                    }

                    @Override
                    public void onError(ImageCaptureException error) {
                        if (onPictureListener != null) {
                            onPictureListener.onError(error);
                        }
                    }
                });
    }

    /**
     * 对焦
     */
    public void autoFocus(int posX, int posY, boolean isShowFocusSuccess) {

        // Before binding, mCameraControl is null and this call throws, so the catch skips showing
        // the focus view and the check below returns.
        try {
            // 1.Cancel focus and metering
            //取消对焦
            mCameraControl.cancelFocusAndMetering();
            // 显示焦点
            focus_view.showFocusView(posX, posY);
        } catch (Exception e) {
        }

        // 相机尚未绑定时无法对焦
        if (mCameraControl == null) {
            return;
        }

        // 2. Create a point of interest.
        //通过PreviewView的MeteringPointFactory把点击的视图坐标换算成MeteringPoint
        MeteringPoint point = previewView.getMeteringPointFactory()
                .createPoint(posX, posY);

        // 3. 创建一个FocusMeteringAction动作和可选的MeteringPoints设置
        FocusMeteringAction action = new FocusMeteringAction.Builder(
                point, FocusMeteringAction.FLAG_AF)

                //FocusMeteringAction的实例, 3秒后自动取消聚焦和测光。
                .setAutoCancelDuration(3, TimeUnit.SECONDS)
                .build();

        // 4. Call startFocusAndMetering() to start a metering and auto-focus action.
        //调用startFocusAndMetering()开始测光和自动对焦。
        ListenableFuture future = mCameraControl.startFocusAndMetering(action);
        // Whether metering succeeds or fails, the focus view is hidden on the main thread; the
        // result itself is not inspected.
        future.addListener(() -> {
            try {
                FocusMeteringResult result = (FocusMeteringResult) future.get();

                focus_view.hideFocusView();
            } catch (Exception e) {
                e.printStackTrace();
                focus_view.hideFocusView();

            }
        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * onRead and onReadError report provider setup; onError and onPicture report each capture.
     */
    public interface OnPictureListener {

        void onRead();

        void onReadError(Exception e);

        void onError(Exception e);

        void onPicture(Bitmap bitmap);
    }

    /**
     * Nulling context makes pending capture callbacks return early; methods that use the nulled
     * fields should not be called on this instance afterwards.
     */
    public void onDestroy() {
        if (cameraProvider != null)
            cameraProvider.unbindAll();
        previewView = null;
        context = null;
        focus_view = null;
        onPictureListener = null;
    }
}
