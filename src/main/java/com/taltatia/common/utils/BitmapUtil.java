package com.taltatia.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.taltatia.common.Init;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtil {

    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy in the given config, so it outlives a source such as a drawing cache.
     */
    public static Bitmap turnBitmap(Bitmap src, Bitmap.Config config) {
        return src.copy(config, true);
    }

    public static Uri saveImageToSystem(Bitmap bitmap) {
        return saveImageToSystem(bitmap, "IMG_" + System.currentTimeMillis());
    }

    /**
     * Adds the bitmap to the gallery as a JPEG (Pictures on Android 10 and later). Returns its
     * content Uri, or null when the gallery refused it.
     */
    public static Uri saveImageToSystem(Bitmap bitmap, String displayName) {
        ContentResolver resolver = Init.getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * Writes a JPEG into cacheDir/image, which the home screen empties on start.
     */
    public static File saveImageToCache(Bitmap bitmap) {
        File dir = new File(Init.getContext().getCacheDir(), "image");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Copies the content behind the Uri into target.
     */
    public static void uriToFileApiQ(Uri uri, Context context, File target) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }
}
