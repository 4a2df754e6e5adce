/*
 * A text view whose background is a GradientDrawable built from styled attributes: fill colour,
 * corner radius and an optional border. It can also draw one horizontal line over the text, either
 * through the middle (mode 1) or near the bottom (mode 2), shifted down by a spacing value and
 * drawn in the text's default colour. Each setter stores its value and rebuilds the background.
 */
package com.taltatia.common.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.taltatia.common.R;

public class RounTextView extends HackyTextView {

    /**
     * Corner radius in pixels; the fields below hold fill colour, border colour and width, line
     * mode, line thickness and line offset.
     */
    float round;
    int color;
    int bdColor;
    float bdWidth;
    int textCenterLine;
    float textLineWidth;
    float textLineSpace;

    public RounTextView(Context context) {
        // Passing null attrs makes the two-argument constructor return early, so no background is
        // built and every field stays zero.
        super(context, null);
    }

    public RounTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            return;
        }
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RounTextView);

        round = ta.getDimension(R.styleable.RounTextView_round, 0.0f);
        color = ta.getColor(R.styleable.RounTextView_bkColor, 0);
        bdColor = ta.getColor(R.styleable.RounTextView_bdColor, 0);
        bdWidth = ta.getDimension(R.styleable.RounTextView_bdWidth, 0.0f);
        textCenterLine = ta.getInteger(R.styleable.RounTextView_textCenterLine, 0);
        // Line thickness defaults to 1 px only when attributes are read.
        textLineWidth = ta.getDimension(R.styleable.RounTextView_textLineWidth, 1);
        textLineSpace = ta.getDimension(R.styleable.RounTextView_textLineSpace, 0.0f);
        ta.recycle();

        setBkBd();
    }

    private void setBkBd() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(round);
        // The border is added only for a positive width; the width is cut to whole pixels, so 1.5
        // becomes 1.
        if (bdWidth > 0) {
            gradientDrawable.setStroke((int) bdWidth, bdColor);
        }
        setBackground(gradientDrawable);
    }

    public RounTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on and no attributes are read here, so fields keep their
        // defaults and no background is set.
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Paint paint = new Paint();
        // The base text is drawn first, so the line is painted on top of it.
        super.onDraw(canvas);
        if (textCenterLine == 0) {
            return;
        }
        float[] lineDraw = null;
        switch (textCenterLine) {
            case 1:
                // height / 2 is integer division: height 41 with spacing 2 gives y = 22.
                lineDraw = new float[]{0, height / 2 + textLineSpace, width, height / 2 + textLineSpace};
                break;
            case 2:
                // For height 40, thickness 2 and spacing 0, the line sits at y = 37, one pixel
                // above the thickness.
                lineDraw = new float[]{0, height - textLineWidth - 1 + textLineSpace, width, height - textLineWidth - 1 + textLineSpace};
                break;
        }
        paint.setStrokeWidth(textLineWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getTextColors().getDefaultColor());
        canvas.drawLines(lineDraw, paint);
        paint.reset();

    }

    public void setBkColor(int color) {
        this.color = color;
        setBkBd();
    }

    public void setRound(float round) {
        this.round = round;
        setBkBd();
    }

    public void setBdColor(int bdColor) {
        this.bdColor = bdColor;
        setBkBd();
    }

    public void setBdWidth(float bdWidth) {
        this.bdWidth = bdWidth;
        setBkBd();
    }

    public void setTextCenterLine(int textCenterLine) {
        this.textCenterLine = textCenterLine;
        setBkBd();
    }

    public void setTextLineWidth(float textLineWidth) {
        this.textLineWidth = textLineWidth;
        setBkBd();
    }

    public void setTextLineSpace(float textLineSpace) {
        this.textLineSpace = textLineSpace;
        setBkBd();
    }
}
