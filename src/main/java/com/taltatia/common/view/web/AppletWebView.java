package com.taltatia.common.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.taltatia.common.config.AppConfig;
import com.taltatia.common.dialog.NormalDialog;
import com.taltatia.common.utils.AssetsUtil;
import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.ComUtils;
import com.taltatia.common.utils.LogUtils;
import com.taltatia.common.utils.MimeTypeMapUtils;
import com.taltatia.common.utils.ReflectionUtils;
import com.taltatia.common.utils.URLUtil;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.common.view.web.model.PageFinishModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppletWebView extends WebView {

    public static String FILE_URL_PREFIX = "http://androidfile/";

    private String Tag = "AppletWebView";

    private String baseDir;  //文件主目录
    private AppWebListener appWebListener;
    //上传文件回调回调
    private ValueCallback<Uri[]> myValueCallback;
    /**
     * Multi-select and single-select open-document launchers. Both stay null until
     * registerDocument runs, so onShowFileChooser depends on that call.
     */
    private ActivityResultLauncher<String[]> mulLaunch;
    private ActivityResultLauncher<String[]> danLaunch;
    /**
     * Launches intents that the JS bridge asks for. Its callback returns the result to
     * jsCallNative through routeSuccess.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    //js 带过来的参数
    private String urlParams = "";


    /**
     * Every constructor ends in init, so the view is set up the same way whether it is created in
     * code or inflated from XML.
     */
    public AppletWebView(Context context) {
        super(context);
        init();
    }

    public AppletWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppletWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only read on later requests and in onPageFinished; setting it does not reload the current
     * page.
     */
    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public void setAppWebListener(AppWebListener appWebListener) {
        this.appWebListener = appWebListener;
    }

    /**
     * Read only in onPageFinished, so it must be set before the page whose jsLoad call should
     * receive it finishes.
     */
    public void setUrlParams(String urlParams) {
        this.urlParams = urlParams;
    }

    /**
     * Asset script text, read once in init. It is evaluated on page start and on progress below
     * 20, and sent again with the jsLoad call when the page finishes.
     */
    private String nativeJs;
    /**
     * Asset script evaluated in the page when a main-frame request fails.
     */
    private String errorH5;

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        nativeJs = AssetsUtil.getAssetText(getContext(), "NativeCyyz.js");
        errorH5 = AssetsUtil.getAssetText(getContext(), "error.js");
        WebSettings webSettings = getSettings();
        //自定义User-Agent
        webSettings.setUserAgentString(ComUtils.getUserAgent());
        //万能跨域
        ReflectionUtils.invokeMethod(webSettings, "setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class}, new Object[]{true});
        // JavaScript must be on for the injected asset scripts and the "Native" bridge to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUseWideViewPort(true);//启用支持缩放的屏幕支持
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(true);

        webSettings.setAllowFileAccess(true); //允许访问文件
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultFontSize(20);
        webSettings.setMinimumFontSize(12);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        setWebViewClient();
        setWebChromeClient();
        // Downloads are not handled in the view. The URL is passed to URLUtil.startBrower, and the
        // other download details are ignored.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                URLUtil.startBrower(getContext(), url);
            }
        });
        // Repeats the mixed-content mode already set above, here only on API levels above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Replaces the setBlockNetworkImage(true) call above, so network images are loaded once
        // init returns.
        getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this view specifically, in addition to the global
        // cookie switch above.
        cookieManager.setAcceptThirdPartyCookies(this, true);
        getSettings().setDefaultTextEncodingName("utf-8");
        setCallAndroid();
    }

    /**
     * 重新加载，不缓存
     */
    public void reLoadNoCache() {
        // Switches to LOAD_NO_CACHE for this reload, then restores LOAD_DEFAULT so that later
        // navigations use the cache normally again.
        WebSettings webSettings = getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        reload();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    //调用本地的借口
    private JsCallNative jsCallNative;

    /**
     * Builds the bridge object that page JavaScript reaches as "Native". Its WebInterceptor sends
     * each request back to this view or to appWebListener, and calls on the listener are skipped
     * while no listener is set.
     */
    private void setCallAndroid() {
        jsCallNative = new JsCallNative(getContext(), new WebInterceptor() {
            @Override
            public void onReload() {
                // Once clearSelf has set the flag, bridge reload requests are ignored so that a
                // destroyed view is not reloaded.
                if (isDestory) return;
                reLoadNoCache();
            }

            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                AppletWebView.this.evaluateJavascript(script, callback);
            }

            @Override
            public void goBack() {
                if (appWebListener != null) {
                    appWebListener.goBack();
                }
            }

            @Override
            public void startIntent(Intent intent) {
                // Needs registerDocument to have run, because resultLauncher is null until then.
                // The result comes back in the resultLauncher callback registered there.
                resultLauncher.launch(intent);
            }

            @Override
            public void onPreview(String url) {
                if (appWebListener != null) {
                    appWebListener.onPreview(url);
                }
            }

            @Override
            public void saveHtml(String htmlData) {
                if (appWebListener != null) {
                    appWebListener.saveHtml(htmlData);
                }
            }
        });
        addJavascriptInterface(jsCallNative, "Native");
    }

    private void setWebViewClient() {
        setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Three URL forms are served from disk. Any request that is not answered here
                // falls through to the default network handling at the end of the method.
                String url = request.getUrl().toString();
                LogUtils.log(Tag, "加载到了Url:" + url);
                // If interceptRequest returns null or throws, for example for a file outside the
                // allowed directories, the request goes on to normal loading.
                if (url.startsWith(FILE_URL_PREFIX)) { //需要拦截资源
                    url = url.replaceFirst(FILE_URL_PREFIX, "file:///");
                    try {
                        request.getRequestHeaders();
                        WebResourceResponse webResourceResponse = interceptRequest(Uri.parse(url));
                        if (webResourceResponse != null) { //本地加载
                            return webResourceResponse;
                        }

                    } catch (Exception e) {

                    }
                } else if (url.startsWith("file:///")) {
                    //文件的路径
                    //不在文件内需要拦截
                    if (baseDir != null && !url.startsWith(baseDir)) {
                        url = url.replaceFirst("file:///", baseDir);
                    }
                    try {
                        WebResourceResponse webResourceResponse = interceptRequest(Uri.parse(url));
                        if (webResourceResponse != null) { //本地加载
                            return webResourceResponse;
                        }
                    } catch (Exception e) {
                        LogUtils.log(Tag, "拦截错误:" + e.getMessage());
                    }
                }else if(url.startsWith("http://wzp.laiwxol9saldf")){
                    try {
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String fileName = url.replaceFirst("http://wzp.laiwxol9saldf","");
                    LogUtils.log(Tag,"资源"+fileName);
                    try {
                        WebResourceResponse webResourceResponse = interceptRequest(new File(fileName));
                        if(webResourceResponse!=null){
                            return webResourceResponse;
                        }else{
                            LogUtils.log(Tag,"资源加载错误");
                        }
                    } catch (Exception e) {
                        LogUtils.log(Tag, "拦截错误:" + e.getMessage());
                    }
                }
                // For requests that are not served locally, the default implementation returns
                // null, and the WebView then loads them itself.
                return super.shouldInterceptRequest(view, request);
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                String url = uri.toString();
                LogUtils.log(Tag, "到了这里:" + url);
                if (scheme.equals("file")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else if ((scheme.equals("http") || scheme.equals("https")) && isAppHost(uri)) {
                    //本应用的网页留在这里，其他网站的链接交给浏览器，本地接口只给本应用的网页
                    //将当前的域名保存为referer
                    String refUrl = getUrl();
                    // Subframe navigations, and any navigation while no page is loaded yet, take
                    // the default path with no Referer added.
                    if (refUrl == null || !request.isForMainFrame()) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                    Uri refUri = Uri.parse(refUrl);
                    String refScheme = refUri.getScheme();
                    if (TextUtils.isEmpty(refScheme) || (!refScheme.equals("http") && !refScheme.equals("https"))) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                    // The Referer carries only the current page's scheme and host, with no path or
                    // query.
                    String referer = refScheme + "://" + refUri.getHost();
                    //重新加载
                    Map<String, String> requestHeaders = request.getRequestHeaders();
                    if (requestHeaders == null) {
                        requestHeaders = new HashMap<>();
                    }
                    requestHeaders.put("Referer", referer);
                    // Loading the URL again with the extra header and then returning true replaces
                    // the original navigation, so the page is requested once, with the Referer.
                    view.loadUrl(url, requestHeaders);
                } else {
                    try {
                        LogUtils.log(Tag, "链接到跳转了" + url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // NEW_TASK is needed because the context may not be an Activity. The
                        // BROWSABLE category and the null component limit the intent to activities
                        // that accept links.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from startActivity, such as no app handling the scheme,
                        // shows a toast. The cast requires the view's context to be an Activity.
                        ToastUtil.show((Activity) getContext(), "尚未安装此应用");
                    }
                }
                return true;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so a resource with a bad certificate fails
                // without asking the user.
                handler.cancel();//拒绝无效证书
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Evaluated as soon as navigation starts, and the returned value is ignored. The
                // same script is evaluated again on early progress and at page finish.
                evaluateJavascript(nativeJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (appWebListener != null) {
                    // The title is forwarded here and also in onReceivedTitle, so the listener may
                    // receive the same title twice.
                    appWebListener.receiveTitle(view.getTitle());
                }
                Gson gson = new Gson();
                PageFinishModel finishModel = new PageFinishModel();
                finishModel.baseDir = baseDir;
                finishModel.url = url;
                String domain = AppConfig.getApiDomain();
                // The last character of each domain is dropped, so a domain ending in "/" reaches
                // the page without the trailing slash.
                finishModel.api = TextUtils.substring(domain, 0, domain.length() - 1);
                String imgDomain = AppConfig.getImageDomain();
                finishModel.imgDomain = TextUtils.substring(imgDomain, 0, imgDomain.length() - 1);
                finishModel.urlParams = urlParams;
                String jsons = gson.toJson(finishModel);
                // The asset script and the jsLoad call run as one evaluation, with the model
                // serialized by Gson as the JSON argument to jsLoad.
                String s = nativeJs + String.format(" NativeCyyz.jsLoad(%s);", jsons);
                evaluateJavascript(s, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils.log(Tag, "错误请求了：" + request.getUrl() + "错误:" + error.getDescription());
                super.onReceivedError(view, request, error);
                // Only main-frame failures replace the page with the error script. Failed
                // subresources such as images are only logged.
                if (request.isForMainFrame()) {
                    evaluateJavascript(errorH5, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });
    }


    private void setWebChromeClient() {
        setWebChromeClient(new WebChromeClient() {


            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size FrameLayout is shown while video loads, so no extra loading
                // UI appears.
                FrameLayout frameLayout = new FrameLayout(getContext());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (appWebListener != null) {
                    appWebListener.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (appWebListener != null) {
                    appWebListener.onHideCustomView();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The script is evaluated on every progress callback below 20, so updates at 10
                // and 15 evaluate it twice. Progress updates at 20 and above go only to the
                // listener.
                if (newProgress < 20) {
                    LogUtils.log(Tag, "进度" + newProgress);
                    evaluateJavascript(nativeJs, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
                if (appWebListener != null) {
                    appWebListener.progress(newProgress);
                }
            }


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.log(Tag, "js控制台:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            // Returning true suppresses the default alert, and the page's alert call waits until
            // this dialog settles the JsResult. Dismissal by any route, including back, calls
            // cancel through the dismiss listener.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                NormalDialog normalDialog = new NormalDialog(getContext());
                normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                normalDialog.setDialogContent(message).setDialogTitle("提示").
                        setOkButton("确定", new ClickTool.OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                normalDialog.dismiss();
                                result.confirm();
                            }
                        }).show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (appWebListener != null) {
                    appWebListener.receiveTitle(title);
                }
            }

            // Returning true commits this view to calling filePathCallback later. The page's
            // accept types are passed as the MIME filter, and the page's mode picks the
            // multi-select or single-select launcher.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                myValueCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();

                if (fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
                    mulLaunch.launch(acceptTypes);
                } else {
                    danLaunch.launch(acceptTypes);
                }
                return true;
            }

            // Without a listener, super is called, which returns false, so no new window is
            // created for window.open or target links.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (appWebListener != null) {
                    return appWebListener.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        });
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, so this should run during activity setup. Until it runs, file choosers and bridge
     * intents have no launcher.
     */
    public void registerDocument(AppCompatActivity appCompatActivity) {
        mulLaunch = appCompatActivity.registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new ActivityResultCallback<List<Uri>>() {
            @Override
            public void onActivityResult(List<Uri> result) {
                // A cancelled or empty pick is reported as null, which tells the page the chooser
                // was dismissed. The callback must still be answered so that later chooser
                // requests can open.
                if (result == null || result.size() == 0) {
                    myValueCallback.onReceiveValue(null);
                } else {
                    // Two picked documents become a Uri array of length 2, in the order the picker
                    // returned them.
                    Uri[] uris = result.toArray(new Uri[result.size()]);
                    myValueCallback.onReceiveValue(uris);
                }
            }
        });
        danLaunch = appCompatActivity.registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (result == null) {
                    myValueCallback.onReceiveValue(null);
                } else {
                    Uri[] uris = new Uri[]{result};
                    myValueCallback.onReceiveValue(uris);
                }
            }
        });

        resultLauncher = appCompatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                // A cancel, or an OK result without data, still calls routeSuccess(null), so the
                // bridge always gets an answer for the intent it launched.
                if (resultCode != AppCompatActivity.RESULT_OK) {
                    jsCallNative.routeSuccess(null);
                    return;
                }
                Intent intent = result.getData();
                if (intent == null) {
                    jsCallNative.routeSuccess(null);
                    return;
                }
                // The bridge's routeKey turns the returned intent, together with lastAct, into a
                // JSON string for the page.
                String json = jsCallNative.routeKey.parseIntent(jsCallNative.lastAct, intent);
                jsCallNative.routeSuccess(json);
            }
        });

    }

    /**
     * Serves a file from an absolute path. The MIME type comes from the file's extension, and the
     * file is served only when a type is found and isPageFile accepts the path; otherwise the
     * method returns null. A missing file makes FileInputStream throw, which is caught and also
     * gives null.
     */
    private WebResourceResponse interceptRequest(File file) {
        LogUtils.log(Tag, "拦截本地文件：" + file.getAbsolutePath());
        try {
            //获取响应的mimeType
            String url = Uri.fromFile(file).toString();
            String type = MimeTypeMapUtils.getMimeTypeFromUrl(url);
            Map<String, String> headers = new HashMap<>();
            // CORS headers let page scripts read these local responses from any origin.
            headers.put("Access-Control-Allow-Origin", "*");
            headers.put("Access-Control-Allow-Headers", "content-disposition,DNT,X-Mx-ReqToken,Keep-Alive,User-Agent" +
                    ",X-Requested-With,If-Modified-Since,Cache-Control,Content-Type, Accept-Language, Origin, Accept-Encoding,token-app,user-id");
            if (!TextUtils.isEmpty(type) && isPageFile(file)) {
                // The stream is handed to the WebView, which reads it. An empty encoding string is
                // passed.
                return new WebResourceResponse(type, "", HttpURLConnection.HTTP_OK, "ok", headers, new FileInputStream(file));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(Tag, "加载本地错误;" + e.getMessage());
        }
        return null;
    }

    /**
     * Like the File overload, but the path comes from the URI. Any path containing ".js" is
     * labelled text/javascript without an extension lookup.
     */
    private WebResourceResponse interceptRequest(Uri uri) {
        LogUtils.log(Tag, "拦截本地URL：" + uri.toString());
        try {
            //获取响应的mimeType
            String type = null;
            if (uri.getPath().contains(".js")) {
                type = "text/javascript";
            } else {
                type = MimeTypeMapUtils.getMimeTypeFromUrl(uri.toString());
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Access-Control-Allow-Origin", "*");
            headers.put("Access-Control-Allow-Headers", "content-disposition,DNT,X-Mx-ReqToken,Keep-Alive,User-Agent" +
                    ",X-Requested-With,If-Modified-Since,Cache-Control,Content-Type, Accept-Language, Origin, Accept-Encoding,token-app,user-id");
            // The same directory check is applied to the URI's path before any stream is opened.
            if (!TextUtils.isEmpty(type) && isPageFile(new File(uri.getPath()))) {
                return new WebResourceResponse(type, "", HttpURLConnection.HTTP_OK, "ok", headers, new FileInputStream(uri.getPath()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(Tag, "加载本地错误;" + e.getMessage());
        }
        return null;
    }

    //本应用网页所在的域名
    private static boolean isAppHost(Uri uri) {
        String host = uri.getHost();
        return host != null && (host.equals(Uri.parse(AppConfig.getApiDomain()).getHost())
                || host.equals(Uri.parse(AppConfig.getWebHost()).getHost()));
    }

    //网页只能取这些目录里的文件：下载的小程序、选来的文件、外部存储
    private boolean isPageFile(File file) {
        // The allowed roots are "apple" under the files directory, "uri" under the cache
        // directory, and external storage.
        File[] dirs = {new File(getContext().getFilesDir(), "apple"), new File(getContext().getCacheDir(), "uri"),
                Environment.getExternalStorageDirectory()};
        try {
            // Canonical paths resolve ".." and symlinks, so a path like "apple/../other" is
            // checked as "other" and rejected.
            String target = file.getCanonicalPath();
            for (File dir : dirs) {
                // Appending the separator means only strict descendants match. A sibling such as
                // "apple2" and the directory itself are both rejected.
                if (target.startsWith(dir.getCanonicalPath() + File.separator)) return true;
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    /**
     * Handles file results for request code 800 delivered through the activity's onActivityResult.
     * Every outcome except RESULT_OK with a data URI gives null to the chooser callback.
     */
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 800) {
            if (myValueCallback == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri result = data.getData();
                    if (result != null) {
                        Uri[] results = new Uri[]{result};
                        myValueCallback.onReceiveValue(results);
                    } else {
                        myValueCallback.onReceiveValue(null);
                    }
                } else {
                    myValueCallback.onReceiveValue(null);
                }
            } else {
                myValueCallback.onReceiveValue(null);
            }
        }
    }

    /**
     * Set only by clearSelf, and checked by the bridge's reload request.
     */
    private boolean isDestory;

    /**
     * Cancels the bridge, blanks the page, detaches from the parent, stops loading, disables JS
     * and clears history before destroy(). destroy() comes last because the view must not be used
     * after it. The parent must be a ViewGroup for the removal cast.
     */
    public void clearSelf() {
        isDestory = true;
        if (jsCallNative != null) {
            jsCallNative.cancel();
            jsCallNative = null;
        }
        // Loading an empty document first replaces the current page content before the view is
        // torn down.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(this);
        }
        stopLoading();
        //设置不用支持js
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        removeAllViews();
        destroy();
    }
}
