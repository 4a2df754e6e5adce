/*
 * Hosts an AppletWebView that loads either a URL given in the intent or a downloaded applet
 * package. initView reads the extras; a non-empty href is decoded and loaded at once. Otherwise a
 * name is looked up in the static nameMap cache, or fetched through WebAppPresenter.getPage, whose
 * answer comes back to resultPage. resultPage uses AppletDown to fetch the package and, on
 * success, caches the model and loads baseDir plus indexFile with any decoded params. The activity
 * also hosts the web page's fullscreen views, walks the web history on back, and releases the web
 * view and download subscriptions in destory.
 */
package com.taltatia.shaomiao.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.SizeUtil;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.common.view.web.AppWebListener;
import com.taltatia.common.view.web.AppletDown;
import com.taltatia.common.view.web.AppletWebView;
import com.taltatia.common.view.web.model.AppletModel;
import com.taltatia.shaomiao.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebAppActivity extends BaseActivity<WebAppPresenter> {

    /**
     * Created in initView and set to null in destory, so later callers check it for null.
     */
    private AppletWebView ivWeb;
    /**
     * The URL-decoded params extra; it reaches the web view only on the applet download path.
     */
    private String params;
    /**
     * The page extra, which replaces the model's href in resultPage; it is null when the extra is
     * absent.
     */
    private String homePage;
    /**
     * Created lazily by the first resultPage and disposed in destory.
     */
    private CompositeDisposable compositeDisposable;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Static, so it outlives this activity: a later visit to the same applet name in the same
     * process skips the detail request. Entries are added only after a successful download.
     */
    private static Map<String, AppletModel> nameMap = new HashMap<>();

    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_bar)
    FrameLayout ivBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_tools)
    ImageView ivTools;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_progress)
    ProgressBar ivPro;

    @Override
    public void setEventListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Reload targets the current web view; the null check covers clicks after destory.
        ivTools.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if(ivWeb == null) return;
                ivWeb.reload();
            }
        });

    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        // The bar is made visible when the extra is missing or 0; any other value leaves the
        // layout's default visibility.
        if(intent.getIntExtra("bar", 0) == 0) ivBar.setVisibility(View.VISIBLE);
        ivWeb = new AppletWebView(WebAppActivity.this);
        ivContainer.addView(ivWeb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String url = intent.getStringExtra("href");
        homePage = intent.getStringExtra("page");
        ivWeb.setAppWebListener(new AppWebListener() {
            @Override
            public void receiveTitle(String title) {
                ivTitle.setText(title);
            }

            @Override
            public void progress(int progress) {
                // At 100 the bar is hidden; any lower value shows it again if it was hidden, then
                // sets the value.
                super.progress(progress);
                if(ivPro == null) return;
                if(progress ==100){
                    ivPro.setVisibility(View.GONE);
                } else {
                    if(ivPro.getVisibility() == View.GONE){
                        ivPro.setVisibility(View.VISIBLE);
                    }
                    ivPro.setProgress(progress);
                }
            }

            @Override
            public void goBack() {
                super.goBack();
                // A back request from the page uses the same history-then-finish logic as the back
                // button.
                onBackPressed();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        ivWeb.registerDocument(this);
        String name = intent.getStringExtra("name");
        params = intent.getStringExtra("params");
        // Decoded only when present. UTF-8 is a charset every Java platform must support, so the
        // raw value is kept only in theory.
        if(!TextUtils.isEmpty(params)) {
            try {
                params = URLDecoder.decode(params, "UTF-8");
            } catch(UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }
        // The retry button re-requests the applet detail by the captured name; the result again
        // arrives at resultPage.
        ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.getPage(name);
            }
        });

        // href takes priority over name: with both set, the applet name is ignored and the loading
        // layout is finished at once.
        if(!TextUtils.isEmpty(url)) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch(UnsupportedEncodingException e){
                e.printStackTrace();
            }
            ivLoading.finishOk();
            ivWeb.loadUrl(url);
        } else {
            // With neither href nor name, nothing is loaded and the loading layout stays as it is.
            if(!TextUtils.isEmpty(name)) {
                if(nameMap.containsKey(name)) {
                    // A cached model skips the detail request, but resultPage still runs
                    // AppletDown for it.
                    resultPage(nameMap.get(name));
                } else {
                    presenter.getPage(name);
                }
            }
        }
    }

    /**
     * Called with the applet model from the cache or the presenter; null puts the loading layout
     * into its failure state.
     */
    public void resultPage(AppletModel model) {
        if(model == null){
            ivLoading.finishFail();
            return;
        }
        if(compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        ivTitle.setText(model.getAliasName());
        // The intent's page overrides the href from the server, even when the page is null.
        model.setHref(homePage);
        AppletDown download = new AppletDown(model, getApplication());
        download.setOnAppleLoadingListener(new AppletDown.OnAppleLoadingListener() {
            @Override
            public void onSuccess(String baseDir, String indexFile) {
                // The download can finish after the activity starts closing, so both callbacks do
                // nothing unless it is still active and has a presenter.
                if(!isFinishing()&&(presenter != null)) {
                    // Caching only on success means a failed download is retried with a fresh
                    // request next time.
                    nameMap.put(model.getName(), model);
                    ivWeb.setBaseDir(baseDir);
                    // The URL is a plain concatenation of the two strings from AppletDown.
                    String url = baseDir + indexFile;
                    if(!TextUtils.isEmpty(params)) {
                        ivWeb.setUrlParams(params);
                    }
                    ivWeb.loadUrl(url);
                    ivLoading.finishOk();
                }
            }

            @Override
            public void onFail(String msg) {
                if(!isFinishing()&&(presenter != null)) {
                    ivLoading.finishFail();
                    ToastUtil.show(WebAppActivity.this, msg);
                }
            }
        });
        // The download is tied to the composite, so disposing it in destory stops its callbacks.
        download.startDownload(compositeDisposable);
    }

    @Override
    public WebAppPresenter newPresenter() {
        return new WebAppPresenter();
    }

    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Only one custom view is shown at a time; a second request is refused at once by calling its
     * callback's onCustomViewHidden.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if(customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decorT = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        // The top padding equal to the status bar height keeps the fullscreen content below the
        // status bar.
        fullscreenContainer.setPadding(0, SizeUtil.getStatusBarHeight(), 0, 0);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // The container is added to the window's decor view, not the layout, so it covers the
        // toolbar as well.
        decorT.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
    }

    /**
     * A black full-size layer; onTouchEvent returns true so touches that its children do not use
     * stop here and never reach the views beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black, null));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Does nothing when no custom view is shown. Otherwise it removes the container and clears the
     * fields, then notifies the saved callback before dropping it.
     */
    private void hideCustomView() {
        if(customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        ivWeb.setVisibility(View.VISIBLE);
        customViewCallback = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled here and reported as consumed; other keys and
        // actions go to the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Steps back through the web history while possible, and finishes once there is none or the
     * web view has been released.
     */
    @Override
    public void onBackPressed() {
        if(ivWeb != null) {
            if(ivWeb.canGoBack()) {
                ivWeb.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The web view is cleared and set to null so the null checks in reload, onPause, onResume and
     * onBackPressed skip it; disposing the composite stops any running download.
     */
    @Override
    public void destory() {
        super.destory();
        if(ivWeb != null) {
            ivWeb.clearSelf();
            ivWeb = null;
        }
        if(compositeDisposable != null) compositeDisposable.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(ivWeb != null) ivWeb.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(ivWeb != null) ivWeb.onResume();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web_app;
    }

}
