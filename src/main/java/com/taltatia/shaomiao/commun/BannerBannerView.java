/*
 * A FrameLayout that loads a banner ad into itself when attached to a window and releases it when
 * detached. Attaching creates a fresh CsjManger and posts the load, so it runs after layout, when
 * getWidth returns the view's own measured width, which sizes the ad. Detaching dismisses and
 * nulls that manager, and the posted task checks for that first.
 */
package com.taltatia.shaomiao.commun;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerBannerView extends FrameLayout {
    public BannerBannerView(Context context) {
        super(context);
    }

    public BannerBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be set to false before the view is attached; it is read only in onAttachedToWindow, so
     * a later change doesn't stop a load that has already started.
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
                // The cast requires the view to be created with an Activity context; any other
                // context type throws ClassCastException here.
                Activity activity = (Activity) getContext();
                int screenWidth = getWidth();
                csjManger.loadBanner(activity, new AdListener(){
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
                },BannerBannerView.this, screenWidth);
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
