/*
 * Sets up process-wide startup. Each process gets its own WebView data directory, and library
 * setup runs only in the main process, including ad SDK setup if consent was stored earlier. Crash
 * handling is installed sooner, in attachBaseContext, when config enables it.
 */
package com.taltatia.shaomiao;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.taltatia.common.Init;
import com.taltatia.common.config.AppCache;
import com.taltatia.common.config.AppConfig;
import com.taltatia.common.utils.CrashManger;
import com.taltatia.common.utils.LogUtils;
import com.taltatia.common.utils.ProcessUtil;
import com.taltatia.shaomiao.commun.CsjManger;

import me.pqpo.smartcropperlib.SmartCropper;

import org.opencv.android.OpenCVLoader;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        String packageName = getPackageName();
        String processName = ProcessUtil.getCurrentProcessName(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later the platform's process name is the fallback, then a fixed
            // suffix. WebView there will not share one data directory across processes.
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessName();
            }
            WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? "shaomiaoweb" : processName);
        }
        // If the name is still null, the comparison is false and all setup below is skipped.
        if (packageName.equals(processName)) {
            Init.init(this);
            new Thread() {
                @Override
                public void run() {
                    // OpenCV loads on its own thread and only logs the result, so onCreate does
                    // not wait for it.
                    if (OpenCVLoader.initDebug()) {
                        LogUtils.log("wzpdd", "opencv初始化成功");
                    } else {
                        LogUtils.log("wzpdd", "opencv初始化识别");
                    }
                }
            }.start();

            SmartCropper.buildImageDetector(MyApplication.this);
            if (AppCache.getAppMark() ) {//同意隐私政策
                new CsjManger();
                CsjManger.init();
            }
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (AppConfig.isIsCrash()) {
            CrashManger.init(this);
        }
    }
}
