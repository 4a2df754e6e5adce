/*
 * Lets the user paint over parts of an image and removes the painted areas with OpenCV inpainting.
 * It keeps an undo/redo history of whole-image bitmaps. initView shows the file named by the
 * "href" extra and snapshots the displayed view as the base history entry. Each clear takes a new
 * snapshot, builds a mask from the PaintView strokes, inpaints, then pushes and shows the result.
 * Undo and redo act on strokes first and fall back to the bitmap history. The source file is
 * deleted when the activity is destroyed.
 */
package com.taltatia.shaomiao.ui.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.BitmapUtil;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.layout.PaintView;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

public class AutoClearActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "wzp";
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_paint)
    PaintView ivPaint;
    @BindView(R.id.iv_undo)
    ImageView ivUndo;
    @BindView(R.id.iv_redo)
    ImageView ivRedo;
    @BindView(R.id.iv_clear)
    RounTextView ivClear;
    @BindView(R.id.iv_ok)
    RounTextView ivOk;
    /**
     * Path of the image being edited; destory deletes this file, so the screen takes ownership of
     * it.
     */
    private String originPath;
    /**
     * Edit history whose last entry is the one on screen; index 0 is the first snapshot, and
     * neither undo nor the size cap ever removes it.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Redo stack filled by undo and emptied by each new clear.
     */
    private List<Bitmap> mUndoBitmaps = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_auto_clear;
    }

    @Override
    public void setEventListener() {
        ClickTool.setViewClicks(this, new View[]{ivRedo, ivUndo, ivClear});
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        originPath = intent.getStringExtra("href");
        ivImage.setImageURI(Uri.fromFile(new File(originPath)));
        ivPaint.setPaintColor(0x992196F3);
        // Posted so the snapshot is taken after the ImageView has been laid out and has a size to
        // draw into.
        ivImage.post(new Runnable() {
            @Override
            public void run() {
                bitmaps.add(getImageBitmap());
            }
        });
    }

    /**
     * Captures what the ImageView currently renders, at its on-screen size, rather than the file's
     * own pixels; the drawing cache is switched off again afterwards.
     */
    private Bitmap getImageBitmap() {
        ivImage.setDrawingCacheEnabled(true);
        Bitmap bm = BitmapUtil.turnBitmap(ivImage.getDrawingCache(), Bitmap.Config.ARGB_8888);
        ivImage.setDrawingCacheEnabled(false);
        return bm;
    }

    @Override
    public Object newPresenter() {
        return null;
    }

    @Override
    public void destory() {
        super.destory();
        if (originPath != null) {
            File file = new File(originPath);
            file.delete();
            originPath = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (ivUndo == v) {
            // When PaintView.undo returns false there was no stroke to undo, so the step goes back
            // through the bitmap history instead.
            if (!ivPaint.undo()) {
                undo();
                ivPaint.clear();
            }
        }
        if (v == ivRedo) {
            if (!ivPaint.redo()) {
                redo();
                ivPaint.clear();
            }
        }
        if (v == ivClear) {
            toClear();
            ivPaint.clear();
        }
    }

    private void toClear() {
        // With no strokes the mask would be empty, so the user gets a toast and nothing is
        // processed.
        if (ivPaint.getPathsSize() == 0) {
            ToastUtil.show(this, "请先涂抹");
            return;
        }
        Bitmap bitmap = getImageBitmap();
        Bitmap bitmapPaint = ivPaint.getBitmap();
        Mat bgMat = new Mat();
        Utils.bitmapToMat(bitmap, bgMat);
        Mat img = new Mat();
        // inpaint takes 8-bit one- or three-channel images, so the alpha channel is dropped.
        Imgproc.cvtColor(bgMat, img, Imgproc.COLOR_RGBA2RGB);

        Mat matPaint = new Mat(bitmapPaint.getWidth(), bitmapPaint.getHeight(), CvType.CV_8UC4);
        Utils.bitmapToMat(bitmapPaint, matPaint);
        Mat imgPaint = new Mat();
        // In the grayscale stroke layer, pixels with any color become nonzero and pixels with zero
        // color stay 0.
        Imgproc.cvtColor(matPaint, imgPaint, Imgproc.COLOR_BGRA2GRAY);

        // mask of the painted pixels, cleaned up by erosion followed by dilation
        Core.inRange(imgPaint,new Scalar(1),new Scalar(255),imgPaint);
        Mat element = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE,
                new Size(5, 5));
        // With a 5x5 kernel, marks thinner than about five pixels disappear in the erosion and are
        // not brought back by the dilation.
        Imgproc.erode(imgPaint, imgPaint, element);
        Imgproc.dilate(imgPaint, imgPaint, element);
        Mat imgPaint2 = new Mat();

        // The mask must be the same size as img, so the stroke bitmap and the view snapshot need
        // matching dimensions; radius 3 is the neighbourhood sampled around each masked pixel.
        Photo.inpaint(img, imgPaint, imgPaint2, 3, Photo.INPAINT_TELEA);
        Bitmap bitmapResult = Bitmap.createBitmap(imgPaint2.cols(), imgPaint2.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(imgPaint2, bitmapResult);
        // Mats hold native memory that the Java garbage collector does not track, so each one is
        // released explicitly.
        bgMat.release();
        img.release();
        matPaint.release();
        imgPaint.release();
        element.release();
        imgPaint2.release();
        bitmaps.add(bitmapResult);

        // Keeps the base snapshot plus the three newest results: adding r4 to [orig, r1, r2, r3]
        // gives five entries, and removing r1 leaves [orig, r2, r3, r4].
        if (bitmaps.size() > 4) {
            bitmaps.remove(1);
        }
        // After a new edit, results that were undone earlier can no longer be redone.
        mUndoBitmaps.clear();
        ivImage.setImageBitmap(bitmapResult);


    }

    private void parit(Mat mat) {
        int channels = mat.channels();
        int type = mat.type();
        if (type == CvType.CV_8UC1 || type == CvType.CV_8UC2 || type == CvType.CV_8UC3 || type == CvType.CV_8UC4) {

        }

    }

    private void redo() {
        if (mUndoBitmaps.size() > 0) {
            bitmaps.add(mUndoBitmaps.remove(mUndoBitmaps.size() - 1));
            ivImage.setImageBitmap(bitmaps.get(bitmaps.size() - 1));
        }
    }

    private void undo() {
        // The size check protects index 0, so undo can never remove the base image.
        if (bitmaps.size() > 1) {
            mUndoBitmaps.add(bitmaps.remove(bitmaps.size() - 1));
            ivImage.setImageBitmap(bitmaps.get(bitmaps.size() - 1));
        }
    }


}
