/*
 * A ListView whose height is capped at 80% of maxHeight, which defaults to the screen height.
 */
package com.taltatia.common.dialog.botdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DialogListView extends ListView {
    int maxHeight;

    public DialogListView(Context context) {
        super(context);
        init(context);
    }

    public DialogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        maxHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * This constructor skips init, so maxHeight stays 0 and no cap applies until setMaxHeight is
     * called.
     */
    public DialogListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMaxHeight(int h){
        this.maxHeight = h;
        invalidateViews();
    }

    /**
     * With a maxHeight of 2000 pixels the limit is (int)(1600 + 0.5) = 1600 pixels, passed as
     * AT_MOST. A maxHeight of 0 or less passes the parent's spec through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //使用maxHeight的80%限制列表的最大高度
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec((int) (maxHeight * 0.8 + 0.5f), MeasureSpec.AT_MOST): heightMeasureSpec);
    }
}
