/*
 * Builds a tile entirely in code: a vertical column holding an icon and a title sits centred in
 * the frame, and a badge TextView is layered over the top-end corner. Attributes are read once, in
 * the constructor. Only the badge is kept in a field, so setMsg is the only later change the class
 * offers.
 */
package com.taltatia.common.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatia.common.R;

/**
 * A tile: an icon above a text, centred, plus a small badge in the top right corner that
 * setMsg fills. Attributes not given keep the TextView and ImageView defaults.
 */
public class UpDownItemView extends FrameLayout {
    private TextView ivMsg;

    public UpDownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView ivImg = new ImageView(context);
        TextView ivTitle = new TextView(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UpDownItemView);
        // WRAP_CONTENT is the default, so without upIconSize the icon keeps its drawable's own
        // size. The same value is used for width and height, so a given size makes the icon
        // square.
        int iconSize = ta.getDimensionPixelSize(R.styleable.UpDownItemView_upIconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        int space = ta.getDimensionPixelSize(R.styleable.UpDownItemView_upSpace, 0);
        ivImg.setImageDrawable(ta.getDrawable(R.styleable.UpDownItemView_upSrc));
        ivTitle.setText(ta.getString(R.styleable.UpDownItemView_upText));
        // The hasValue checks keep the TextView's themed colour and size when an attribute is
        // absent, instead of forcing 0.
        if (ta.hasValue(R.styleable.UpDownItemView_upTextColor)) {
            ivTitle.setTextColor(ta.getColor(R.styleable.UpDownItemView_upTextColor, 0));
        }
        if (ta.hasValue(R.styleable.UpDownItemView_upTextSize)) {
            // getDimension already returns pixels, so the unit must be PX; SP would scale the size
            // a second time.
            ivTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.UpDownItemView_upTextSize, 0));
        }
        ta.recycle();

        body.addView(ivImg, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // upSpace, 0 by default, is the gap between the icon and the text.
        titleParams.topMargin = space;
        body.addView(ivTitle, titleParams);
        addView(body, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // White text on a red pill, hidden until there is a message.
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        // A radius of 8 dp rounds the ends of the badge for short text.
        badge.setCornerRadius(8 * density);
        ivMsg = new TextView(context);
        ivMsg.setBackground(badge);
        ivMsg.setTextColor(Color.WHITE);
        ivMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // Side padding only, 4 dp each; at density 2 that is 8 px per side.
        ivMsg.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        ivMsg.setVisibility(View.GONE);
        // Added after the body, so it draws on top of the icon where the two overlap.
        addView(ivMsg, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Empty text hides the badge.
     */
    public void setMsg(String msg) {
        // The text is set even when it is empty, so a hidden badge keeps no old text.
        ivMsg.setText(msg);
        ivMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
