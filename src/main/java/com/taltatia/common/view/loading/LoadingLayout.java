/*
 * Lays a LoadingView overlay over this layout's children to show a loading, failure, empty or
 * finished state. State calls made while the layout is detached are recorded in attacheForceState,
 * and the first onAttachedToWindow builds the overlay and applies that state. After that, the
 * calls go straight to the overlay. The addView override keeps the overlay last, so it draws over
 * the content. The retry listener is kept here and passed to the overlay on each failure.
 */
package com.taltatia.common.view.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taltatia.common.R;

public class LoadingLayout extends FrameLayout {

    LoadingView loadingView = null;
    /**
     * Written only while detached, and read once, when the overlay is first built.
     */
    private int attacheForceState = 0; //0:初始加载，1：失败，2：完成，3:无更多
    private int loadingColor;
    /**
     * Hides the overlay at first attach when false and state is 0; isLoading also returns it
     * before the overlay exists.
     */
    private boolean loadingShow = true;
    private String loadingText = "请稍等...";
    private String failText = "点击重新加载";
    private String noText ="无数据";
    private View.OnClickListener listener;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Missing or empty strings keep the defaults, and a color of 0 means no background is set
        // on the overlay.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
        loadingColor = ta.getColor(R.styleable.LoadingLayout_load_back_color, 0);
        loadingShow = ta.getBoolean(R.styleable.LoadingLayout_load_show, true);
        String loadText = ta.getString(R.styleable.LoadingLayout_load_title);
        if(!TextUtils.isEmpty(loadText))
            loadingText=loadText;
        loadText = ta.getString(R.styleable.LoadingLayout_load_fail);
        if(!TextUtils.isEmpty(loadText))
            failText=loadText;

        loadText = ta.getString(R.styleable.LoadingLayout_load_no);
        if(!TextUtils.isEmpty(loadText))
            noText=loadText;
        ta.recycle();
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }





    @Override
    protected void onAttachedToWindow() {
        // The overlay is built on the first attach only; a later attach keeps it with its state.
        if (loadingView != null) {
            super.onAttachedToWindow();
            return;
        }
        // The count is taken before adding, so the overlay goes after every XML child and draws on
        // top; with two children it lands at index 2.
        int chileaCount = getChildCount();
        loadingView = new LoadingView(getContext(),loadingText,failText,noText);
        if (loadingColor != 0) {
            loadingView.setBackgroundColor(loadingColor);
        }
        if (attacheForceState == 0) {
            if (!loadingShow) {
                loadingView.finishOk();
            }
        }
        if (attacheForceState == 1) {
            loadingView.addReLoadingListener(listener);
            loadingView.finishFail();
        }
        if (attacheForceState == 2) {
            loadingView.finishOk();
        }

        if (attacheForceState == 3) {
            loadingView.finishNoMore();
        }
        addView(loadingView, chileaCount);
        super.onAttachedToWindow();
    }

    @Override
    public void addView(View child) {
        // Once the overlay exists, new children go just under it: with content plus overlay (2
        // children) the child goes to index 1. The indexed overload is not overridden, so this
        // does not recurse.
        if (loadingView != null) {
            addView(child, getChildCount() - 1);
        } else {
            super.addView(child);
        }
    }


    public void onLoading() {
        if (loadingView != null)
            loadingView.onLoading();
    }

    /**
     * True hides the overlay, false shows the failure state.
     */
    public void finishAll(boolean isLoadFinish) {
        if (isLoadFinish) {
            finishOk();
        } else {
            finishFail();
        }
    }


    public void finishOk() {
        if (!isAttachedToWindow()) {
            attacheForceState = 2;
        }
        // Cleared so isLoading reports false even before the overlay exists.
        if (loadingShow)
            loadingShow = false;
        if (loadingView != null)
            loadingView.finishOk();
    }

    public void finishFail() {
        if (!isAttachedToWindow()) {
            attacheForceState = 1;
        }
        loadingShow = true;
        if (loadingView != null) {
            // The listener is passed again here so one set before attach reaches the overlay
            // before it wires the title.
            loadingView.addReLoadingListener(listener);
            loadingView.finishFail();

        }
    }

    public void finishNoMore() {
        if (!isAttachedToWindow()) {
            attacheForceState = 3;
        }
        loadingShow = true;
        if (loadingView != null) {
            loadingView.finishNoMore();

        }
    }

    /**
     * Stored in every case, and forwarded only once attached with an overlay; the overlay binds it
     * to the title at the next finishFail.
     */
    public void addReLoadingListener(OnClickListener clickListener) {
        this.listener = clickListener;
        if (isAttachedToWindow() && loadingView != null)
            loadingView.addReLoadingListener(clickListener);

    }

    public boolean isLoading() {
        if (loadingView != null)
            return loadingView.isLoading();
        return loadingShow;
    }

    private void init(Context context) {


    }
}
