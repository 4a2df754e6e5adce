/*
 * Previews the PDF at the "href" path in an AppletWebView that loads a pdf.js viewer page from the
 * API domain, and offers one button whose label and destination follow the "type" extra. The
 * button requires a logged-in user and otherwise opens WechatLoginActivity. Logged-in users go to
 * EditorActivity for "edit" and "html", or to PdfResultActivity for "word", "img" and "compress",
 * with the path passed on. A static counter makes the third opening in the process load an
 * interaction ad. Back walks the web history before finishing, and pause, resume and destroy are
 * forwarded to the web view.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.config.AppConfig;
import com.taltatia.common.config.AppUser;
import com.taltatia.common.dialog.NormalDialog;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.view.web.AppWebListener;
import com.taltatia.common.view.web.AppletWebView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.commun.AdListener;
import com.taltatia.shaomiao.commun.CsjManger;
import com.taltatia.shaomiao.ui.user.WechatLoginActivity;
import com.taltatia.shaomiao.variety.RouterVar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PdfViewrActivity extends BaseActivity {
    /**
     * Static, so it counts openings across all instances for the life of the process; it only
     * grows, so the ad condition in initView is true exactly once.
     */
    private  static int shadowNum = 0;
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;
    @BindView(R.id.iv_next)
    TextView ivNext;
    private String type;
    private String path;
    private AppletWebView ivWeb;
    @BindView(R.id.iv_progress)
    ProgressBar ivPro;
    /**
     * Set only on the opening that loads the ad; destory dismisses it when present.
     */
    private CsjManger csjManger;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_pdf_viewr;
    }

    @Override
    public void setEventListener() {
        ivNext.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                toNext();
            }
        });
    }

    /**
     * The login check comes first. After it, at most one branch matches, and an unknown type
     * starts nothing.
     */
    private void toNext() {
        //登录验证
        if (!AppUser.getUserInfo().isLogin()) {
            launchActivity(WechatLoginActivity.class);
            return;
        }

        if (type.equals("edit")) {
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("href", path);
            startActivity(intent);
        }
        if (type.equals("html")) {
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("href", path);
            // The integer extra 1 tells the editor apart from the "edit" case, which sends no type
            // extra.
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        if (type.equals("word")) {
            Intent intent = new Intent(this, PdfResultActivity.class);
            intent.putExtra("type", "word");
            intent.putExtra("href", path);
            startActivity(intent);
        }
        if (type.equals("img")) {
            Intent intent = new Intent(this, PdfResultActivity.class);
            intent.putExtra("type", "img");
            intent.putExtra("href", path);
            startActivity(intent);
        }
        if (type.equals("compress")) {
            Intent intent = new Intent(this, PdfResultActivity.class);
            intent.putExtra("type", "compress");
            intent.putExtra("href", path);
            startActivity(intent);
        }


    }

    private void toVip() {
        NormalDialog dialog = new NormalDialog(this);

        dialog.setDialogTitle("友情提示!")
                .setDialogContent("运营不易，赞助解锁无限次数")
                .setOkButton("查看", new ClickTool.OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        RouterVar.toVip(PdfViewrActivity.this);
                    }
                }).showWithCancel();
    }

    @Override
    public void initView(Intent intent, Bundle bundle) {
        type = intent.getStringExtra("type");

        // Checked before the increment: the first three openings see 0, 1 and 2, so only the third
        // loads the ad.
        if(shadowNum ==2){
            csjManger = new CsjManger();
            csjManger.loadInteraction(this, new AdListener(){});
        }
        shadowNum++;

        //设置按钮显示
        if (type.equals("edit")) {
            ivNext.setText("编辑");
        } else if (type.equals("html")) {
            ivNext.setText("转Html编辑");
        } else if (type.equals("word")) {
            ivNext.setText("转Word");
        } else if (type.equals("img")) {
            ivNext.setText("转图片");
        } else if (type.equals("compress")) {
            ivNext.setText("压缩");
        }


        path = intent.getStringExtra("href");
        // Created in code and added at full size, so ivWeb stays null until here, and the
        // lifecycle and back methods check for that.
        ivWeb = new AppletWebView(this);
        ivContainer.addView(ivWeb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ivWeb.setAppWebListener(new AppWebListener() {


            @Override
            public void progress(int newProgress) {
                super.progress(newProgress);
                // ivPro is nulled by unbind, so late progress callbacks after teardown return
                // early.
                if (ivPro == null) {
                    return;
                }
                // The bar hides at 100 and reappears for any lower value, for example when a new
                // page starts loading.
                if (newProgress == 100) {
                    ivPro.setVisibility(View.GONE);
                } else {
                    if (ivPro.getVisibility() == View.GONE) {
                        ivPro.setVisibility(View.VISIBLE);
                    }
                    ivPro.setProgress(newProgress);

                }


            }
        });
        // The whole file URL, a fixed prefix plus path, is encoded so it travels as one "file"
        // query value. For a path of "/a b.pdf", the slash becomes %2F and the space becomes +.
        String url = "http://wzp.laiwxol9saldf" + path;
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Joined by plain concatenation, so the domain from AppConfig must end with a slash for
        // this URL to be well formed.
        String target = AppConfig.getApiDomain() + "pdfjs/web/viewer.html?file=" + url;
        ivWeb.loadUrl(target);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Steps back one page while the web view has history, and finishes only when none remains
        // or the view is already released.
        if (ivWeb != null) {
            if (ivWeb.canGoBack()) {
                ivWeb.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public void destory() {
        super.destory();
        // Released after the base cleanup and nulled so later pause, resume or back calls skip it.
        if (ivWeb != null) {
            ivWeb.clearSelf();
            ivWeb = null;
        }
        if(csjManger!=null){
            csjManger.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ivWeb != null) {
            ivWeb.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ivWeb != null) {
            ivWeb.onResume();
        }
    }


    @Override
    public Object newPresenter() {
        return null;
    }
}
