/*
 * Thin Java bridge to the native super-resolution engine; loadLibrary must succeed before any
 * native method is called, and each native method returns an integer status code.
 */
package com.huawei.hms.mlkit.textimagesuperresolution;

import android.util.Log;

import java.util.Map;

public class TextSuperResolutionJNI {
    public static final String TAG = "TextSuperResolutionJNI";

    /**
     * Loads both native libraries in order and turns an UnsatisfiedLinkError into false instead of
     * letting it propagate.
     */
    public boolean loadLibrary() {
        try {
            System.loadLibrary("mlsuperresolution_text");
            System.loadLibrary("mlsuperresolution_text_jni");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "loadLibrary failed. UnsatisfiedLinkError e: " + e);
            return false;
        }
        return true;
    }

    public native int createInstance(String modelType, byte[] models, int modelsLength);

    public native int superResolutionProcess(Map<String, String> map, ImageData input, ImageData output);

    public native int destroyInstance();
}
