/*
 * Shows a picture in a crop view and lets the user redetect the crop on it, select the whole image
 * or rotate it by 90 degrees. On confirm it crops the image, shrinks it so the longer side is at
 * most 1600 px, saves it to the cache and returns that path. initView decodes the picture named by
 * the "href" extra into currentBitmap. Rotation replaces currentBitmap, and the auto button reuses
 * it, so the crop view always works on the latest rotation.
 */
package com.taltatia.shaomiao.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.BitmapUtil;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.R;

import java.io.File;

import me.pqpo.smartcropperlib.view.CropImageView;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * 拍照切割页面
 */
public class CuttingActivity extends BaseActivity {
    @BindView(R.id.iv_crop)
    CropImageView ivCrop;
    @BindView(R.id.iv_auto)
    TextView ivAuto;
    @BindView(R.id.iv_all)
    TextView ivAll;
    @BindView(R.id.iv_ok)
    RounTextView ivOk;
    @BindView(R.id.iv_angle)
    TextView ivAngle;
    /**
     * The bitmap currently in the crop view. Each rotation replaces it, so later taps start from
     * the rotated image.
     */
    private Bitmap currentBitmap;
    /**
     * Running rotation in steps of 90, kept in the range 0 to 270: 270 plus 90 gives 360, which is
     * reset to 0.
     */
    private int angle;
    private String originFile;

    @Override
    public void setEventListener() {
        ivAuto.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Hands the current, possibly rotated, bitmap back to the crop view, so a new crop
                // selection is made on it.
                ivCrop.setImageToCrop(getImageBitmap());
            }
        });
        ivAll.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivCrop.setFullImgCrop();
            }
        });
        ivOk.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Disabled before cropping so a second tap cannot save and return twice. chai
                // always finishes the activity, so the button is never re-enabled.
                ivOk.setEnabled(false);
                chai();
            }
        });
        ivAngle.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bitmap bitmap = getImageBitmap();
                BitmapUtil util = new BitmapUtil();
                angle = angle + 90;
                // Rotates the current bitmap rather than the decoded original, so four taps bring
                // back the starting orientation.
                bitmap = util.rotateBitmap(bitmap, 90);
                if (angle == 360) {
                    angle = 0;
                }
                currentBitmap = bitmap;
                ivCrop.setImageToCrop(bitmap);
            }
        });
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        String href = intent.getStringExtra("href");
        originFile = href;
        // Decodes the whole file at full size. Large photos are only scaled down later, in resize.
        currentBitmap = BitmapFactory.decodeFile(href);
        ivCrop.setImageToCrop(getImageBitmap());
    }

    private Bitmap getImageBitmap() {

        return currentBitmap;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_cutting;
    }

    @Override
    public Object newPresenter() {
        return null;
    }

    /**
     * Crops to the selected corners, limits the size, writes the result to the cache and returns
     * its path. It uses the same "href" key that this activity reads its input from.
     */
    private void chai() {
        Bitmap bitmap = ivCrop.crop();
        // No corners when the picture could not be decoded: finish without a result.
        if (bitmap == null) {
            finish();
            return;
        }

        bitmap = resize(bitmap);
        File file = BitmapUtil.saveImageToCache(bitmap);
        Intent intent = new Intent();
        intent.putExtra("href", file.getAbsolutePath());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 缩放到1600像素
     */
    private Bitmap resize(Bitmap srcBitmap) {
        int bw = srcBitmap.getWidth();
        int bh = srcBitmap.getHeight();

        int big = Math.max(bw, bh);
        int maxSize = 1600;
        if (big <= maxSize) {
            return srcBitmap;
        } else {
            float radio = maxSize / (float) big;
            Mat inputMat = new Mat();
            Utils.bitmapToMat(srcBitmap, inputMat);
            Mat outputMat = new Mat();
            // INTER_AREA is OpenCV's interpolation mode for shrinking. This branch only ever
            // shrinks, because big is above maxSize here.
            Imgproc.resize(inputMat, outputMat, new Size(bw * radio, bh * radio), 0, 0, Imgproc.INTER_AREA);
            // matToBitmap needs a bitmap with exactly the Mat's width and height, so the bitmap is
            // sized from outputMat.
            Bitmap retBitmap = Bitmap.createBitmap(outputMat.width(), outputMat.height(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(outputMat, retBitmap);
            return retBitmap;
        }
    }
}
