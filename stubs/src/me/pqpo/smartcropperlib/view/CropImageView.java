// Stands in for SmartCropper's me.pqpo.smartcropperlib.view.CropImageView (not served on any Maven
// repository): finds the document's corners with OpenCV, lets the user drag them and crops the quad.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

public class CropImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    // top-left, top-right, bottom-right, bottom-left as x, y pairs in bitmap pixels; null when unset
    private float[] corners;
    private int dragged;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E90FF);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the bitmap and sets the corners to the largest quadrilateral found on it, or to the
     * whole image when there is none.
     */
    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        corners = bmp == null ? null : detect(bmp);
    }

    public void setFullImgCrop() {
        if (bitmap != null) {
            corners = full(bitmap);
            invalidate();
        }
    }

    /**
     * Returns the quad straightened to a rectangle, or null when no corners are set.
     */
    public Bitmap crop() {
        if (corners == null) {
            return null;
        }
        float[] c = corners;
        double w = Math.max(Math.hypot(c[2] - c[0], c[3] - c[1]), Math.hypot(c[4] - c[6], c[5] - c[7]));
        double h = Math.max(Math.hypot(c[6] - c[0], c[7] - c[1]), Math.hypot(c[4] - c[2], c[5] - c[3]));
        Mat transform = Imgproc.getPerspectiveTransform(
                new MatOfPoint2f(new Point(c[0], c[1]), new Point(c[2], c[3]), new Point(c[4], c[5]), new Point(c[6], c[7])),
                new MatOfPoint2f(new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)));
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);
        Mat dst = new Mat();
        Imgproc.warpPerspective(src, dst, transform, new Size(w, h));
        Bitmap result = Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, result);
        return result;
    }

    private static float[] full(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        return new float[]{0, 0, w, 0, w, h, 0, h};
    }

    private static float[] detect(Bitmap bmp) {
        Mat edges = new Mat();
        Utils.bitmapToMat(bmp, edges);
        Imgproc.cvtColor(edges, edges, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.GaussianBlur(edges, edges, new Size(5, 5), 0);
        Imgproc.Canny(edges, edges, 50, 150);
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        // a quad has to cover a tenth of the image to count as the document
        double best = bmp.getWidth() * bmp.getHeight() / 10.0;
        Point[] quad = null;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true);
            double area = Imgproc.contourArea(approx);
            if (approx.total() == 4 && area > best) {
                best = area;
                quad = approx.toArray();
            }
        }
        if (quad == null) {
            return full(bmp);
        }
        // top-left has the smallest x + y, bottom-right the largest; top-right the smallest y - x
        Point tl = quad[0], tr = quad[0], br = quad[0], bl = quad[0];
        for (Point p : quad) {
            tl = p.x + p.y < tl.x + tl.y ? p : tl;
            br = p.x + p.y > br.x + br.y ? p : br;
            tr = p.y - p.x < tr.y - tr.x ? p : tr;
            bl = p.y - p.x > bl.y - bl.x ? p : bl;
        }
        return new float[]{(float) tl.x, (float) tl.y, (float) tr.x, (float) tr.y,
                (float) br.x, (float) br.y, (float) bl.x, (float) bl.y};
    }

    // maps bitmap pixels to view coordinates
    private Matrix bitmapToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.preScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
                getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (corners == null) {
            return;
        }
        float[] p = corners.clone();
        bitmapToView().mapPoints(p);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], paint);
            canvas.drawCircle(p[2 * i], p[2 * i + 1], 4 * paint.getStrokeWidth(), paint);
        }
    }

    /**
     * A press picks the nearest corner; moving drags it, kept inside the image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (corners == null) {
            return super.onTouchEvent(event);
        }
        Matrix toBitmap = new Matrix();
        bitmapToView().invert(toBitmap);
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 4; i++) {
                if (Math.hypot(corners[2 * i] - p[0], corners[2 * i + 1] - p[1])
                        < Math.hypot(corners[2 * dragged] - p[0], corners[2 * dragged + 1] - p[1])) {
                    dragged = i;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            corners[2 * dragged] = Math.max(0, Math.min(bitmap.getWidth(), p[0]));
            corners[2 * dragged + 1] = Math.max(0, Math.min(bitmap.getHeight(), p[1]));
            invalidate();
        }
        return true;
    }
}
