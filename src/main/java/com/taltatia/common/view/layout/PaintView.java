package com.taltatia.common.view.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent overlay the finger paints strokes on. Strokes can be undone and redone; a new
 * stroke drops what could be redone.
 */
public class PaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private final List<Path> undone = new ArrayList<>();
    private Path current;
    private float lastX;
    private float lastY;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(20 * getResources().getDisplayMetrics().density);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(x, y);
                paths.add(current);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Quadratic segments through the midpoints give a smooth line.
                current.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                current.lineTo(x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Removes the last stroke; false when there is none.
     */
    public boolean undo() {
        if (paths.isEmpty()) {
            return false;
        }
        undone.add(paths.remove(paths.size() - 1));
        invalidate();
        return true;
    }

    /**
     * Restores the last undone stroke; false when there is none.
     */
    public boolean redo() {
        if (undone.isEmpty()) {
            return false;
        }
        paths.add(undone.remove(undone.size() - 1));
        invalidate();
        return true;
    }

    public void clear() {
        paths.clear();
        undone.clear();
        invalidate();
    }

    public int getPathsSize() {
        return paths.size();
    }

    /**
     * The strokes alone on a transparent bitmap of the view's size.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        return bitmap;
    }
}
