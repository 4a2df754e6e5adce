/*
 * Shows a document converted to HTML in a WebView so the user can edit it and then save it as PDF
 * or print it. initView reads the file path and mode from the Intent and asks
 * EditorPresenter.pdf2html to convert the file; the presenter answers through resultPdf, which
 * loads the HTML or shows a retryable failure. WebViews stack inside ivContainer: popups opened by
 * the page add a new one on top. Back navigation, the menu action and lifecycle calls all work on
 * the topmost view returned by getLastVebView.
 */
package com.taltatia.shaomiao.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltatia.common.config.AppConfig;
import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.DateUtil;
import com.taltatia.common.utils.FileUtils;
import com.taltatia.common.utils.WebPdf;
import com.taltatia.common.view.loading.LoadingLayout;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.common.view.web.AppWebListener;
import com.taltatia.common.view.web.AppletWebView;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ton.TonYon;
import com.taltatia.shaomiao.ui.pdf.presenter.EditorPresenter;

import java.io.File;
import java.io.IOException;

public class EditorActivity extends BaseActivity<EditorPresenter> {

    @BindView(R.id.iv_loading)
    LoadingLayout ivLoading;
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;
    @BindView(R.id.iv_menu)
    TextView ivMenu;
    @BindView(R.id.iv_title)
    TextView ivTitle;


    /**
     * Shared by the first WebView and every popup WebView, so all of them report progress, popups
     * and saved HTML the same way.
     */
    private AppWebListener appWebListener;
    // 0: save the page as PDF, otherwise open the print dialog
    private int type = 0;
    /**
     * Path from the "href" extra, passed to the presenter on the first load and on every retry.
     */
    private String path;

    @Override
    public void setEventListener() {
        ivMenu.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Stays disabled until the PDF export reports success, error or cancel, so
                // repeated taps cannot start a second export into another file.
                ivMenu.setEnabled(false);
                if (type == 0) {
                    // A fresh PDF target from TonYon; its path is handed to the result screen on
                    // success.
                    File pdfFile = TonYon.getOfficeFile(EditorActivity.this, "pdf");
                    WebPdf webPdf = new WebPdf(EditorActivity.this);
                    webPdf.setOnPdfListener(new WebPdf.OnPdfListener() {
                        @Override
                        public void onSuccess() {
                            ivMenu.setEnabled(true);
                            Intent intent = new Intent(EditorActivity.this, PdfResultActivity.class);
                            intent.putExtra("type", "edit");
                            intent.putExtra("href", pdfFile.getAbsolutePath());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String text) {
                            ToastUtil.show(EditorActivity.this, text);
                            ivMenu.setEnabled(true);
                        }

                        @Override
                        public void onCancel() {
                            ivMenu.setEnabled(true);
                        }
                    });
                    // Renders the topmost WebView, which is the page the user is looking at,
                    // including a popup.
                    webPdf.printPDFFile(getLastVebView(), pdfFile);
                } else {
                    printWindow();
                    // the print dialog takes over from here, so the menu is free again
                    ivMenu.setEnabled(true);
                }

            }
        });
    }

    private void printWindow() {
        // Timestamped document name, so the printed file is called pdf_ followed by the formatted
        // time and .pdf.
        String txName = "pdf_" + DateUtil.timeToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", "");

        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        String jobName = "Print";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
        // The adapter is built from the topmost WebView, so whichever page is in front is the one
        // printed.
        PrintDocumentAdapter printAdapter = getLastVebView().createPrintDocumentAdapter(txName + ".pdf");
        printManager.print(jobName, printAdapter, builder.build());
    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        path = intent.getStringExtra("href");
        // A missing "type" extra defaults to 0, the PDF-save mode.
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            ivMenu.setText("保存PDF");
            ivTitle.setText("PDF编辑");
        } else {
            ivMenu.setText("保存PDF/打印");
            ivTitle.setText("转Html编辑");
        }
        // Has to run before any WebView is created in the process so the whole page, not only its
        // visible part, can be drawn for the PDF export.
        WebView.enableSlowWholeDocumentDraw();
        final AppletWebView webView = new AppletWebView(this);
        ivContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        appWebListener = new AppWebListener() {

            @Override
            public void receiveTitle(String title) {
                super.receiveTitle(title);
            }

            @Override
            public void progress(int newProgress) {
                // The menu appears only after the page has fully loaded and only in PDF mode, so
                // an export never starts from a half-loaded page.
                if (newProgress == 100) {
                    if (type==0&&!ivMenu.isShown()) {
                        ivMenu.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void goBack() {
                super.goBack();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                getLastVebView().onPause();
                AppletWebView webView = new AppletWebView(EditorActivity.this);
                ivContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setAppWebListener(appWebListener);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);
                resultMsg.sendToTarget();
                // For a popup the menu is shown whatever the mode.
                if (!ivMenu.isShown()) {
                    ivMenu.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public void onPreview(String href) {
            }

            @Override
            public void saveHtml(String data) {
                File officeFile = TonYon.getOfficeFile(EditorActivity.this, "html");
                try {
                    officeFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileUtils.insertToFileWrite(officeFile, data);
                Intent intent = new Intent(EditorActivity.this, PdfResultActivity.class);
                intent.putExtra("href", officeFile.getAbsolutePath());
                intent.putExtra("type", "html");
                startActivity(intent);
            }
        };
        webView.setAppWebListener(appWebListener);


        // A retry after a failed conversion reruns the same pdf2html call with the same path and
        // type.
        ivLoading.addReLoadingListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ivLoading.onLoading();
                presenter.pdf2html(path, type);
            }
        });

        // Conversion starts as soon as the view is set up; its result arrives through resultPdf.
        presenter.pdf2html(path, type);
    }

    /**
     * Receives the converted HTML. Null or empty text means the conversion failed and leaves the
     * loading layout in its failure state, where the reload listener can retry. Otherwise the page
     * is loaded into the top WebView with the API domain as base URL, so its relative links and
     * resources resolve against that domain.
     */
    public void resultPdf(String html) {
        if (TextUtils.isEmpty(html)) {
            ivLoading.finishFail();
            return;
        }
        ivLoading.finishOk();
        getLastVebView().loadDataWithBaseURL(AppConfig.getApiDomain(), html, "text/html", "UTF-8", null);
    }

    /**
     * The topmost view is the last child added to ivContainer; this returns null before the views
     * are bound or while the container holds no WebView.
     */
    public AppletWebView getLastVebView() {
        if (ivContainer == null) {
            return null;
        }
        if (ivContainer.getChildCount() == 0) {
            return null;
        }
        return (AppletWebView) ivContainer.getChildAt(ivContainer.getChildCount() - 1);
    }

    @Override
    public EditorPresenter newPresenter() {
        return new EditorPresenter();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    protected boolean isEnableKeyboard() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back in the top view's history first, then closes a popup, and finishes only when a
     * single view is left. With one popup that navigated once, the first back returns inside the
     * popup, the second closes it and resumes the view below.
     */
    @Override
    public void onBackPressed() {
        AppletWebView webView = getLastVebView();
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (ivContainer.getChildCount() == 1) {
                    finish();
                } else {
                    webView.clearSelf();
                    getLastVebView().onResume();
                    // back on the page below: "保存PDF" shows again when that page has loaded
                    ivMenu.setVisibility(type == 0 && getLastVebView().getProgress() == 100 ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            finish();
        }
    }


    @Override
    public void destory() {
        if (ivContainer != null) {
            int childCount = ivContainer.getChildCount();
            // Counting down from the top keeps each index valid even if clearSelf removes that
            // child from the container.
            for (int i = childCount; i > 0; i--) {
                ((AppletWebView) ivContainer.getChildAt(i - 1)).clearSelf();
            }
        }
        super.destory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppletWebView webView = getLastVebView();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppletWebView webView = getLastVebView();
        if (webView != null) {
            webView.onResume();
        }
    }
}
