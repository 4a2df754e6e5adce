/*
 * Bridges a web page's JavaScript to native Android features. The page calls callNative with a
 * method name, a JSON parameter string and a numeric id. The matching handler runs an HTTP
 * request, opens a route, shows a toast, speaks text or forwards the call to the WebInterceptor.
 * Replies go back through callJs as a NativeCyyz.callJs script carrying the same id, evaluated by
 * the interceptor. UI work is posted to a main-looper Handler because JavascriptInterface methods
 * are invoked off the main thread. cancel() must run when the page is torn down; it nulls the
 * handler, context and interceptor, stops speech and cancels pending requests.
 */
package com.taltatia.common.view.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.taltatia.common.config.EventCode;
import com.taltatia.common.dialog.LoadingDialog;
import com.taltatia.common.router.PageRouter;
import com.taltatia.common.router.RouteKey;
import com.taltatia.common.utils.LogUtils;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.common.view.web.model.CallErr;
import com.taltatia.common.view.web.model.RequestModel;
import com.taltatia.common.view.web.model.RouteModel;
import com.taltatia.common.view.web.model.ToastModel;
import com.taltatia.common.view.web.network.Http;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class JsCallNative {

    private LoadingDialog loadingDialog;
    /**
     * In-flight OkHttp calls. Http adds each call on enqueue and removes it from network threads
     * on completion, so the list must tolerate concurrent changes; cancel() cancels whatever is
     * still here.
     */
    List<Call> calls = new CopyOnWriteArrayList<>();
    private Context context;
    private WebInterceptor webInterceptor;
    private Handler handler;
    private TextToSpeech mTts;
    /**
     * lastAct and lastId remember a route started with launchType 1, so routeSuccess can answer
     * that page call later.
     */
    public RouteKey routeKey;
    public String lastAct;
    public long lastId;

    public JsCallNative(Context context, WebInterceptor webInterceptor) {
        this.context = context;
        this.webInterceptor = webInterceptor;
        // Main looper, so posted work can touch views and the WebView.
        this.handler = new Handler(Looper.getMainLooper());
        routeKey = new RouteKey();
        mTts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Skips language setup if cancel() already nulled the handler before the engine
                // finished starting.
                if (handler == null) return;
                if (status == TextToSpeech.SUCCESS) {
                    // Tries Chinese first and falls back to US English when that voice data is
                    // missing or unsupported.
                    int result = mTts.setLanguage(Locale.CHINA);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        mTts.setLanguage(Locale.US);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the exact method name and ignores unknown names. Only request and route use
     * the id to reply; route replies only when the id is positive, while request also replies for
     * id 0.
     */
    @JavascriptInterface
    public void callNative(String method, String params, long id) {
        if (method.equals("request")) {
            request(params, id);
            return;
        }

        if (method.equals("route")) {
            route(params, id);
            return;
        }
        if (method.equals("showToast")) {
            showToast(params);
            return;
        }
        if (method.equals("goBack")) {
            goBack();
        }

        if (method.equals("reLoad")) {
            reLoad();
        }
        if (method.equals("readText")) {
            readText(params);
        }
        if (method.equals("onPreview")) {
            onPreview(params);
        }
        if (method.equals("saveHtml")) {
            saveHtml(params);
        }
        if (method.equals("accountInfo")) {
            accountInfo();
        }
    }

    /**
     * Sends no reply to the page; it only posts a Message with what set to EventCode.account on
     * the default EventBus for a subscriber to act on.
     */
    private void accountInfo() {
        Message message = Message.obtain();
        message.what = EventCode.account;
        EventBus.getDefault().post(message);
    }

    private void saveHtml(String params) {
        if (webInterceptor != null) {
            webInterceptor.saveHtml(params);
        }
    }

    private void onPreview(String params) {
        if (webInterceptor != null) {
            webInterceptor.onPreview(params);
        }
    }

    private void readText(String params) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                mTts.setPitch(1.0f);
                mTts.setSpeechRate(1.0f);
                // QUEUE_FLUSH cuts off any speech still playing, so each readText call replaces
                // the last one.
                mTts.speak(params, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString());
            }
        });
    }

    /**
     * Called by the host once an activity started with launchType 1 is done. It answers the saved
     * id, then sets lastId to -1 so callJs drops any later reply to it.
     */
    public void routeSuccess(String params) {
        callJsSuccess(lastId, params);
        lastId = -1;
        lastAct = "";
    }


    private void route(String params, long id) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    RouteModel routeModel = new Gson().fromJson(params, RouteModel.class);

                    Uri uri = Uri.parse(routeModel.url);
                    String scheme = uri.getScheme();
                    if (TextUtils.isEmpty(scheme)) {
                        if (id > 0) {
                            callJsError(id, new CallErr(1, "格式错误"));
                        }
                        return;
                    }
                    //非 takename 的链接都按网页打开
                    if (!scheme.equals("takename")) {
                        // Any other scheme, such as https, opens in the app's web page and replies
                        // with an empty success right away.
                        PageRouter.newInstance().toWebUrl(routeModel.url, context);
                        if (id > 0) {
                            callJsSuccess(id, "");
                        }
                        return;
                    }

                    //takename://包名/类名路径，拼成页面类的全名
                    if (scheme.equals("takename")) {
                        String host = uri.getHost();
                        List<String> paths = uri.getPathSegments();
                        if (paths == null || paths.size() == 0) {
                            if (id > 0) {
                                callJsError(id, new CallErr(2, "格式错误1"));
                            }
                            return;
                        }
                        String act = host + "." + TextUtils.join(".", paths);
                        //只打开本应用清单里声明的页面，未声明的抛出 NameNotFoundException
                        context.getPackageManager().getActivityInfo(new ComponentName(context, act), 0);
                        Intent intent = new Intent();
                        Class clazz = Class.forName(act);
                        intent.setClass(context, clazz);
                        routeKey.composeIntent(act, intent, uri);
                        // With launchType 1 and a positive id, the interceptor starts the intent
                        // and the reply waits for routeSuccess. Otherwise the activity starts here
                        // and success is sent at once.
                        if (id > 0 && routeModel.launchType == 1) {
                            lastAct = act;
                            lastId = id;
                            intent.putExtra("launchType", 1);
                            webInterceptor.startIntent(intent);
                        } else {
                            context.startActivity(intent);
                            if (id > 0) {
                                callJsSuccess(id, "");
                            }
                        }
                    }

                } catch (Exception e) {
                    if (id > 0) {
                        callJsError(id, new CallErr(10, e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Runs on the JavaScript thread. Http replies on OkHttp threads, and callJs moves the reply to
     * the main thread. Error 990 covers parsing or setup exceptions, and error 991 covers network
     * failures and non-200 responses.
     */
    private void request(String params, long id) {
        Gson gson = new Gson();
        try {
            RequestModel requestModel = gson.fromJson(params, RequestModel.class);
            Http http = new Http();
            http.setOnCallBack(new Http.OnCallBack() {
                @Override
                public void onResponse(String response) {
                    // An empty body is sent as "{}", so the page always gets an object.
                    if (TextUtils.isEmpty(response)) response = "{}";
                    LogUtils.log("AppletView", "请求参数:" + params);
                    LogUtils.log("AppletView", "请求返回:" + response);
                    callJsSuccess(id, response);
                }

                @Override
                public void onFailure(String msg) {
                    callJsError(id, new CallErr(991, msg));
                }
            });
            // Shares the calls list so cancel() can abort this request while it is in flight.
            http.request(requestModel, calls);
        } catch (Exception e) {
            callJsError(id, new CallErr(990, e.getMessage()));
        }
    }

    /**
     * Needs the context to be an Activity; any exception, including a failed cast or bad JSON, is
     * swallowed and no toast is shown.
     */
    private void showToast(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            Activity activity = (Activity) context;
            Gson gson = new Gson();
            ToastModel toastModel = gson.fromJson(json, ToastModel.class);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The post may run after the activity began closing, so the toast is skipped
                    // then.
                    if (activity.isFinishing()) return;
                    ToastUtil.show(activity, toastModel.title);
                }
            });
        } catch (Exception ignored) {
        }
    }


    private void reLoad() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webInterceptor == null) return;
                webInterceptor.onReload();
            }
        });
    }


    private void goBack() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webInterceptor == null) return;
                webInterceptor.goBack();
            }
        });
    }


    private void callJsSuccess(long id, String params) {
        callJs(id, "success", params);
    }

    /**
     * The error reaches the page as an object such as {"code":10,"msg":"..."}.
     */
    private void callJsError(long id, CallErr err) {
        if (err == null) return;
        callJs(id, "error", new Gson().toJson(err));
    }

    /**
     * For id 7, method success and params {"a":1}, this produces
     * NativeCyyz.callJs({id:7,method:'success',params:{"a":1}}). Empty params become the literal
     * null. Negative ids are dropped, as are calls made after cancel() nulled the handler or
     * context.
     */
    private void callJs(long id, String method, String params) {
        if (handler == null) return;
        if (context == null) return;
        if (id < 0) return;
        if (TextUtils.isEmpty(params)) {
            params = null;
        } else {
            //按 JSON 值写入脚本，不是 JSON 的文本作为字符串传给网页
            try {
                params = JsonParser.parseString(params).toString();
            } catch (JsonParseException e) {
                params = new Gson().toJson(params);
            }
        }
        // method is wrapped in single quotes, so it must be a plain word such as success or error.
        final String js = String.format("NativeCyyz.callJs({id:%d,method:'%s',params:%s})", id, method, params);
        applyJs(js);
    }

    private void applyJs(String js) {
        // evaluateJavascript must run on the main thread; the script's return value is ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (webInterceptor == null) return;
                webInterceptor.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
    }

    /**
     * Call once when the page closes. Removing pending posts keeps queued replies, speech and
     * navigation from running after teardown. Nulling the handler turns later bridge calls into
     * no-ops. Open requests are canceled so their callbacks do not reach the page.
     */
    public void cancel() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        webInterceptor = null;
        context = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mTts != null) {
            mTts.shutdown();
        }
        if (calls != null) {
            for (Call call : calls) {
                if (call == null) continue;
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            calls = null;
        }
    }
}
