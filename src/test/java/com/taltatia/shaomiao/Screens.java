package com.taltatia.shaomiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.FileProvider;

import com.taltatia.common.utils.ClickTool;
import com.taltatia.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Drives screens as a user would: waits on the main looper, follows started activities, shows what is on screen. */
public final class Screens {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {}

    /**
     * Runs the main looper, 100 ms of its clock at a time (work from background threads lands there),
     * until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Before each test. The app keeps some state in statics, which outlive a test, while each test
     * gets a new app with new folders and a clock that starts again: the stand-in server runs,
     * ClickTool forgets its last click and FileProvider its folders.
     */
    public static void fresh() throws IOException {
        StubServer.start();
        ReflectionHelpers.setStaticField(ClickTool.class, "lastClickTime", 0L);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap, once ClickTool's 500 ms debounce lets it through. */
    public static void tap(View view) {
        while (!ClickTool.isFastClick()) idle(100);
        idle(600);
        assertTrue(view.performClick());
        idle(0);
    }

    /** Starts an activity; closeAll() ends it. */
    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** Starts the activity that the app asked for last, which must be of the given class. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent).get();
    }

    /**
     * After each test: ends the activities open() started, so none stays subscribed to the app-wide
     * event bus, and CameraX, one per process, so the next test's scanner finds its own cameras.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        OPENED.clear();
        waitUntil(ProcessCameraProvider.shutdown()::isDone, 10000);
    }

    /** True once the screen's loading overlay (LoadingLayout) has gone. */
    public static boolean loaded(Activity activity) {
        return !activity.findViewById(com.taltatia.common.R.id.tv_msg).isShown();
    }

    /** The texts of the visible text views, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window to target/screens/<name>.png. */
    public static File snapshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
