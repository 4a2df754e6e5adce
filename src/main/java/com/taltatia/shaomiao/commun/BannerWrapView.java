/*
 * A FrameLayout that fills itself with a native express feed ad once attached to a window and
 * frees it once detached. On attach it creates a new CsjManger and posts the load, so it runs
 * after layout, when getWidth gives the view's real width, which sets the ad width. On detach it
 * dismisses and nulls that manager, and the posted task returns early if that happened first.
 */
package com.taltatia.shaomiao.commun;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerWrapView extends FrameLayout {
    public BannerWrapView(Context context) {
        super(context);
    }

    public BannerWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Has to be false before attachment to skip the ad; it is only consulted in
     * onAttachedToWindow, so changing it later has no effect on a running load.
     */
    private boolean isOk=true;

    public void setOk(boolean ok) {
        isOk = ok;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isOk){
            return;
        }
        csjManger = new CsjManger();
        post(new Runnable() {
            @Override
            public void run() {
                // the view may have been detached before this runs
                if (csjManger == null){
                    return;
                }
                // The cast only works when the view was inflated with an Activity context;
                // otherwise it throws ClassCastException.
                Activity activity = (Activity) getContext();
                int screenWidth = getWidth();
                csjManger.loadFeed(activity, new AdListener(){
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onClose() {
                        super.onClose();
                    }
                },BannerWrapView.this, screenWidth);
            }
        });
    }

    private CsjManger csjManger;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (csjManger!=null){
            csjManger.dismiss();
            csjManger = null;
        }
    }

}
