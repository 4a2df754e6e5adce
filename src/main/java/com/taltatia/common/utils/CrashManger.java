package com.taltatia.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes every uncaught exception to cacheDir/crash/crash_<ms>.txt and then hands it on to the
 * handler that was installed before, if any.
 */
public class CrashManger implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashManger(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    /**
     * Keeps its own context, since it runs before Init.init.
     */
    public static void init(Context app) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashManger(app, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        File dir = new File(context.getCacheDir(), "crash");
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
            writer.println("thread: " + t.getName());
            e.printStackTrace(writer);
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(t, e);
        } else {
            // what the runtime does when no handler is set
            e.printStackTrace();
        }
    }
}
