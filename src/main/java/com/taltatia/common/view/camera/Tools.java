package com.taltatia.common.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.ViewGroup;

import androidx.camera.core.AspectRatio;
import androidx.camera.view.PreviewView;
import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Tools {

    /**
     * Sizes the preview to the screen width and the portrait height of the CameraX ratio, so the
     * preview shows what the capture will hold.
     */
    public static void reflectPreviewRatio(PreviewView previewView, int ratio) {
        double value = ratio == AspectRatio.RATIO_16_9 ? CameraConstant.RATIO_16_9_VALUE : CameraConstant.RATIO_4_3_VALUE;
        int width = previewView.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = previewView.getLayoutParams();
        params.width = width;
        params.height = (int) (width * value);
        previewView.setLayoutParams(params);
    }

    /**
     * Decodes the photo upright as its EXIF orientation says, mirrored for the front camera.
     */
    public static Bitmap bitmapClip(Context context, String photoPath, boolean front) {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        Matrix matrix = new Matrix();
        try {
            matrix.postRotate(new ExifInterface(photoPath).getRotationDegrees());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (front) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
