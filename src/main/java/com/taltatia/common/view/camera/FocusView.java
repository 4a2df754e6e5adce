/*
 * Overlay that draws a white outlined square centred on a given point. showFocusView and
 * hideFocusView set the point and a flag, then ask for a redraw, and onDraw reads them on the next
 * frame.
 */
package com.taltatia.common.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a square around the point the camera is focusing on, until hideFocusView.
 */
public class FocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float half;
    private int focusX;
    private int focusY;
    private boolean showing;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Half the side is 35 dp. On a density 3 screen that is 105 px, so the square is 210 px
        // wide.
        half = 35 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
    }

    public void showFocusView(int x, int y) {
        focusX = x;
        focusY = y;
        showing = true;
        // Without invalidate, the square would only appear at the next unrelated redraw.
        invalidate();
    }

    public void hideFocusView() {
        showing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            canvas.drawRect(focusX - half, focusY - half, focusX + half, focusY + half, paint);
        }
    }
}
