/*
 * Launch screen that asks for privacy consent and then shows a splash ad before opening the home
 * screen. On a first run the consent panel is shown. Agreeing stores the mark and starts ad SDK
 * setup, declining closes the screen, and the agreement link opens the service page. When the SDK
 * reports its setup result through the shared callback, a splash ad is loaded into the container;
 * if setup failed, home opens at once. The canJump flag, set by onResume and onPause, lets home
 * open only once the ad has ended and the screen is in the foreground.
 */
package com.taltatia.shaomiao;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.taltatia.common.config.AppCache;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.SizeUtil;
import com.taltatia.common.view.text.RounTextView;
import com.taltatia.shaomiao.commun.AdCallBack;
import com.taltatia.shaomiao.commun.AdListener;
import com.taltatia.shaomiao.commun.CsjManger;
import com.taltatia.shaomiao.ui.home.HomeActivity;
import com.taltatia.shaomiao.variety.RouterVar;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_cons)
    ConstraintLayout ivCons;
    @BindView(R.id.iv_text)
    TextView ivText;
    @BindView(R.id.iv_ok)
    RounTextView ivOk;
    @BindView(R.id.iv_no)
    RounTextView ivNo;
    @BindView(R.id.xieyi)
    TextView ivXieyi;
    @BindView(R.id.iv_ad_container)
    FrameLayout ivAdContainer;
    private CsjManger csjManger;

    @Override
    public Object newPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View view) {
        // Returning skips the later checks. The stored mark lets later launches go straight to SDK
        // setup in initView.
        if (view == ivOk) {
            ivCons.setVisibility(View.GONE);
            AppCache.setAppMark(this);
            CsjManger.init();
            return;
        }
        if (view == ivNo) {
            finish();
        }
        if (view == ivXieyi) {
            RouterVar.toService(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect rectangle = new Rect();
        Window window = getWindow();
        // The top edge of the visible frame is taken as the status bar height and cached in
        // SizeUtil. This runs again on every focus change.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;//状态栏高度
        SizeUtil.setStatusBarHeight(statusBarHeight);
    }

    @Override
    public void setEventListener() {
        ClickTool.setViewClicks(this, ivOk, ivNo, ivXieyi);
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        CsjManger.setAdCallBack(new AdCallBack() {
            @Override
            public void onInit(boolean isOk) {//初始化
                // Posting through the container moves the load-or-open decision onto the UI
                // thread, where views are built and activities are started.
                ivAdContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isOk) {//初始化成功 ，加载广告
                            loadCsj();
                        } else {
                            startPage();
                        }
                    }
                });

            }
        });
        if (AppCache.getAppMark()) {//以前同意隐私政策
            CsjManger.init();
        } else {
            ivCons.setVisibility(View.VISIBLE);
        }
    }

    private void loadCsj() {
        csjManger = new CsjManger();
        csjManger.loadSplash(new AdListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onClick() {
                super.onClick();
            }

            @Override
            public void onClose() {
                super.onClose();
                // onClose and onFail both go through next(), so a closed or failed ad leads home
                // under the same foreground check.
                next();

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                next();
            }
        }, ivAdContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // next() runs before canJump is set. On the first resume canJump is false, so next() only
        // arms the flag and nothing jumps. If the ad closed while the screen was paused, the flag
        // is already armed and this call opens home.
        next();
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Showing the ad pauses the screen. Clearing the flag here makes the next call to next()
        // only re-arm it, so home opens on whichever comes second, the ad closing or the screen
        // resuming.
        canJump = false;
    }

    private boolean canJump;

    /** 展示广告的时候会触发pause，设置该标志位，在onResume中不执行跳转 */
    private void next() {
        if (canJump) {
            startPage();
        } else {
            canJump = true;
        }
    }

    private void startPage() {
        launchActivity(HomeActivity.class);
        finish();
    }

}
