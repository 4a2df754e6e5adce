/*
 * Serves text image super-resolution requests as a singleton remote delegate, and detect must
 * follow a successful initialize. initialize keeps the caller's Context, loads the native
 * libraries and creates the native instance from six model assets joined into one blob. detect
 * turns the input bitmap into padded NV21, runs the native process into a second ImageData,
 * converts that back through a lazily built YuvToBitmapConverter and crops off the padding.
 * destroy releases the native instance.
 */
package com.huawei.hms.mlkit.textimagesuperresolution;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.common.utils.StreamUtils;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.textimagesuperresolution.common.IRemoteTISRDelegate;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISRFrameParcel;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISROptionsParcel;
import com.huawei.hms.mlkit.textimagesuperresolution.common.TISRResultParcel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TextSuperResolutionImpl extends IRemoteTISRDelegate.Stub {

    private static final String TAG = "MLKitTextImageSuperResolution";

    public Context context = null;

    public HianalyticsLogProvider analyticsProvider = null;

    public HianalyticsLog analyticsLog = null;

    public TextSuperResolutionJNI jni;

    public YuvToBitmapConverter yuvConverter;

    /**
     * Per-frame padding of 0 or 1, set by convertFrameToYuv for an odd height or width and read by
     * detect's crop; as fields of the shared singleton they hold only the latest frame's values.
     */
    public int heightPadding = 0;

    public int widthPadding = 0;

    public TextSuperResolutionImpl() {
        jni = new TextSuperResolutionJNI();
    }

    /**
     * Holder idiom: the instance is built when the JVM first initializes this class, on the first
     * getInstance call.
     */
    public static final class SingletonHolder {
        public static TextSuperResolutionImpl instance = new TextSuperResolutionImpl();
    }

    public static TextSuperResolutionImpl getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Copies the six blobs back to back in argument order, each at the sum of the earlier lengths;
     * lengths 10, 20, 5, 0, 7, 3 land at offsets 0, 10, 30, 35, 35, 42 in a 45-byte array.
     * Reordering the arguments changes the blob createInstance receives.
     */
    public final byte[] concatenateModels(byte[] model1_C, byte[] model2_C, byte[] model1_N1, byte[] model2_N1, byte[] model1_N2, byte[] model2_N2) {
        byte[] models = new byte[model1_C.length + model2_C.length + model1_N1.length + model2_N1.length + model1_N2.length + model2_N2.length];
        System.arraycopy(model1_C, 0, models, 0, model1_C.length);
        System.arraycopy(model2_C, 0, models, model1_C.length, model2_C.length);
        System.arraycopy(model1_N1, 0, models, model1_C.length + model2_C.length, model1_N1.length);
        System.arraycopy(model2_N1, 0, models, model1_C.length + model2_C.length + model1_N1.length, model2_N1.length);
        System.arraycopy(model1_N2, 0, models, model1_C.length + model2_C.length + model1_N1.length + model2_N1.length, model1_N2.length);
        System.arraycopy(model2_N2, 0, models, model1_C.length + model2_C.length + model1_N1.length + model2_N1.length + model1_N2.length, model2_N2.length);
        return models;
    }

    @Override
    public int destroy() {
        // Reports the analytics timer started in initialize before releasing the native instance;
        // the native status code is returned unchanged.
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitTextImageSuperResolution");
        SmartLog.i(TAG, "destroy...");
        int destroyRes = jni.destroyInstance();
        SmartLog.i(TAG, "destroy code:" + destroyRes);
        return destroyRes;
    }

    @Override
    public int initialize(IObjectWrapper wrapper, TISROptionsParcel optionsParcel) {
        HianalyticsLogProvider.getInstance().initTimer("MLKitTextImageSuperResolution");
        // The context is kept for later detect calls, which use it for the memory query and the
        // bitmap converter.
        this.context = (Context) ObjectWrapper.unwrap(wrapper);
        Bundle bundle = optionsParcel.bundle;
        if (bundle != null) {
            startLogging(this.context, bundle);
        }
        // Status 1 means failure here and when asset reading or native creation throws; otherwise
        // the native result code is returned.
        if (!jni.loadLibrary()) {
            return 1;
        }
        try {
            // readAsset returns an empty array rather than null on a read error, so a missing
            // asset still reaches concatenateModels and only shortens the blob.
            byte[] model1_C = readAsset(context, "ml_textsuperresolution_1_C.om");
            byte[] model2_C = readAsset(context, "ml_textsuperresolution_2_C.om");

            byte[] model1_N1 = readAsset(context, "ml_textsuperresolution_1_N1.om");
            byte[] model2_N1 = readAsset(context, "ml_textsuperresolution_2_N1.om");

            byte[] model1_N2 = readAsset(context, "ml_textsuperresolution_1_N2.om");
            byte[] model2_N2 = readAsset(context, "ml_textsuperresolution_2_N2.om");

            byte[] models = concatenateModels(model1_C, model2_C, model1_N1, model2_N1, model1_N2, model2_N2);
            int initRes = jni.createInstance("ml_textsuperresolution.om", models, models.length);
            SmartLog.i(TAG, "initial result code " + initRes);
            return initRes;
        } catch (Exception e) {
            SmartLog.i(TAG, "initialize exception" + e.getMessage());
        }
        return 1;
    }

    @Override
    public TISRResultParcel detect(TISRFrameParcel frame, TISROptionsParcel options) {
        if (options == null || frame == null) {
            throw new IllegalArgumentException("Argument:options or frame must be mandatory");
        }
        try {
            startLogging(this.context, options.bundle);
            // Passed as the output argument of superResolutionProcess; its buffer and size feed
            // the bitmap conversion.
            ImageData imageData = new ImageData();
            SmartLog.i(TAG, "initial image width:" + frame.width + " height:" + frame.height);
            // Throws IOException when the bitmap is missing or smaller than the frame size; the
            // generic catch then returns the original bitmap with code 1.
            ImageData input = convertFrameToYuv(frame);
            Map<String, String> params = new HashMap<>();
            params.put("width", Integer.toString(input.getWidth()));
            params.put("height", Integer.toString(input.getHeight()));
            params.put("format", Integer.toString(ImageFormat.NV21));
            params.put("availMem", Integer.toString(getAvailableMemoryMb()));
            params.put("realWidth", Integer.toString(input.getWidth() + 1));
            params.put("realHeight", Integer.toString(input.getHeight() + 1));

            long startDetectTime = System.currentTimeMillis();
            int result = jni.superResolutionProcess(params, input, imageData);
            long endDetectTime = System.currentTimeMillis();
            SmartLog.i(TAG, "detection duration: " + (endDetectTime - startDetectTime));
            analyticsProvider.logEnd(analyticsLog);
            SmartLog.i(TAG, "detect result code " + result);
            // Any nonzero native result returns the unchanged input bitmap with status 1; status 0
            // means success.
            if (result != 0) {
                return new TISRResultParcel(frame.bitmap, 1);
            } else {
                long startConvertTime = System.currentTimeMillis();
                if (yuvConverter == null) {
                    yuvConverter = new YuvToBitmapConverter(context);
                }
                Bitmap output = yuvConverter.convertToBitmap(imageData.getBuffer(), imageData.getWidth(), imageData.getHeight());
                long endConvertTime = System.currentTimeMillis();
                SmartLog.i(TAG, "convert bitmap duration: " + (endConvertTime - startConvertTime));
                if (output != null) {
                    SmartLog.i(TAG, "output bitmap1 width:" + output.getWidth() + " height:" + output.getHeight());

                    // crop the padding back off the final image
                    if (widthPadding != 0 || heightPadding != 0) {
                        // Removes three output pixels per padded input pixel from the right and
                        // bottom edges, keeping the top-left origin; e.g. 306x240 with
                        // widthPadding 1 and heightPadding 0 becomes 303x240.
                        int originalWidth = output.getWidth() - 3 * widthPadding;
                        int originalHeight = output.getHeight() - 3 * heightPadding;
                        output = Bitmap.createBitmap(output, 0, 0, originalWidth, originalHeight, null, false);
                    }

                    SmartLog.i(TAG, "output bitmap2 width:" + output.getWidth() + " height:" + output.getHeight());
                    return new TISRResultParcel(output, 0);
                } else {
                    SmartLog.e(TAG, "Convert bitmap failed");
                    return new TISRResultParcel(frame.bitmap, 1);
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown as IllegalArgumentException with the same message,
            // while checked ones such as convertFrameToYuv's IOException are logged and end in the
            // failure result below.
            throw new IllegalArgumentException(e.getMessage());
        } catch (Exception e) {
            SmartLog.e(TAG, "Detect failed:" + e.getMessage());
        }
        return new TISRResultParcel(frame.bitmap, 1);
    }

    /**
     * Converts ActivityManager's available memory from bytes to whole megabytes, e.g. 3221225472
     * bytes gives 3072.
     */
    public final int getAvailableMemoryMb() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memoryInfo);
        return (int) (memoryInfo.availMem / 1024 / 1024);
    }

    /**
     * Builds an NV21 buffer of even-rounded size: the Y plane first, then interleaved V/U pairs.
     * Odd dimensions gain one pixel by duplicating each row's last Y and copying the last Y row.
     * E.g. 5x3 becomes 6x4 with 36 bytes: 24 Y and 12 chroma bytes from rows 0 and 2.
     */
    public final ImageData convertFrameToYuv(TISRFrameParcel frame) throws IOException {
        /*
         * pad odd dimensions by one pixel to make them even
         */
        widthPadding = 0;
        heightPadding = 0;
        if (frame.width % 2 != 0) {
            widthPadding = 1;
        }
        if (frame.height % 2 != 0) {
            heightPadding = 1;
        }
        Bitmap bitmap = frame.bitmap;
        int width = frame.width;
        int height = frame.height;
        byte[] yuvData = new byte[0];
        // input validation
        if (bitmap != null && bitmap.getWidth() >= width && bitmap.getHeight() >= height) {
            // Reached only when the bitmap covers the requested area; otherwise yuvData stays
            // empty and the empty-buffer check below throws. Pixels are read with stride width, so
            // argb is row-major with no gaps.
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            /*
             * pre-allocate new byte array with needed padding
             */
            yuvData = new byte[3 * (width + widthPadding) * (height + heightPadding) / 2]; // contiguous memory YUV420
            SmartLog.i(TAG, "right padding width:" + (width + widthPadding) + " height:" + (height + heightPadding));
            /*
             * conversion and padding
             */
            int yIndex = 0;
            int uvIndex = (width + widthPadding) * (height + heightPadding);
            for (int j = 0, index = 0; j < height; j++) {
                for (int i = 0; i < width; i++, index++) {
                    // extract RGB pixel color
                    int R = (argb[index] & 0xff0000) >> 16;
                    int G = (argb[index] & 0xff00) >> 8;
                    int B = (argb[index] & 0xff);
                    // RGB888 to YUV420 conversion
                    int Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                    int U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                    int V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                    // clamp to the byte range
                    yuvData[yIndex++] = (byte) (Y < 0 ? 0 : Math.min(Y, 255));
                    // Chroma comes from even rows at an even running pixel index; V is written
                    // before U, the NV21 order.
                    if (j % 2 == 0 && index % 2 == 0) {
                        yuvData[uvIndex++] = (byte) (V < 0 ? 0 : (V > 255 ? 255 : V));
                        yuvData[uvIndex++] = (byte) (U < 0 ? 0 : (U > 255 ? 255 : U));
                    }
                    // add at the end of line half-pixel Y padding
                    if (i == width - 1 && widthPadding != 0) {
                        SmartLog.i(TAG, "right padding y");
                        // Duplicates the row's last Y into the padding column, so each padded row
                        // holds width + 1 Y bytes.
                        yuvData[yIndex] = yuvData[yIndex - 1];
                        yIndex++;
                    }
                }
                // add last line half-pixel Y padding by copy
                if (j == height - 1 && heightPadding != 0) {
                    // srcIndex points to the start of the last written padded row, which is copied
                    // whole into the extra bottom row.
                    int srcIndex = yIndex - width - widthPadding;
                    for (int i = 0; i < width + widthPadding; i++) {
                        yuvData[yIndex++] = yuvData[srcIndex++];
                    }
                }
            }
        }
        // return YUV image format (NV21)
        ImageData image = new ImageData();
        // Gets the padded size; a buffer whose length is not w*h*1.5 is not kept, so the empty
        // check below also catches a size mismatch.
        image.setImageData(yuvData, frame.width + widthPadding, frame.height + heightPadding, frame.rotation, ImageFormat.NV21);
        if (image.getBuffer().length == 0) {
            throw new IOException("Create ImageData failed.");
        }
        SmartLog.e(TAG, "" + image.getBuffer().length);
        return image;
    }

    public final void startLogging(Context context, Bundle bundle) {
        analyticsLog = (analyticsProvider = HianalyticsLogProvider.getInstance()).logBegin(context, bundle)
                .setApiName(TAG).setModuleName(TAG).setApkVersion("3.11.0.303");
    }

    /**
     * Sizes the buffer from available() and reads once; an IOException or a read of zero or fewer
     * bytes yields an empty array, never null, and the stream is closed in every case.
     */
    public byte[] readAsset(Context context, String fileName) {
        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = context.getAssets().open(fileName);
            int len = inputStream.available();
            buffer = new byte[len];
            len = inputStream.read(buffer);
            if (len <= 0) {
                buffer = new byte[0];
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "Load model error with IOException.");
            buffer = new byte[0];
        } finally {
            StreamUtils.closeStreams(inputStream);
        }
        return buffer;
    }
}
