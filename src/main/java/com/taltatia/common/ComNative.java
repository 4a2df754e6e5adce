/*
 * Returns strings produced by native code; the library is loaded once, when the class is first
 * used.
 */
package com.taltatia.common;

public class ComNative {

    static {
        System.loadLibrary("comon-lib");
    }

    public static native String getSign();

    public static native String getWechatAppId();

    public static native String getAesKey();

    public static native String getAesIv();

    public static native String getTokenApp();
}
