/*
 * Sends one web-page request through the app's shared API OkHttp client and reports either the
 * body or an error message to a single OnCallBack. Relative urls get the API domain prefixed. Only
 * method "post" carries a body, and any other method is sent as GET. The call stays in the
 * caller's list while in flight so its owner can cancel it. Both callbacks run on OkHttp's
 * threads, not the main thread.
 */
package com.taltatia.common.view.web.network;

import com.taltatia.common.config.AppConfig;
import com.taltatia.common.network.http.base.MyOkhttp;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.view.web.model.RequestModel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Http {



    private OnCallBack onCallBack;



    private OkHttpClient getOkHttp() {
        return MyOkhttp.getApiOkHttp();
    }

    private RequestBody getRequestBody(String contentType, String data) {
        // Null data is sent as an empty body, and utf-8 is appended to the type, e.g.
        // application/json becomes "application/json; charset=utf-8".
        data = data == null ? "" : data;
        MediaType mediaType = MediaType.parse(contentType + "; charset=utf-8");
        return RequestBody.create(data, mediaType);
    }

    public void request(RequestModel requestModel, List<Call> calls) {
        OkHttpClient okHttp = getOkHttp();
        // The prefix check is case-sensitive; "/user/info" becomes the API domain followed by
        // "/user/info".
        if (!requestModel.url.startsWith("http://") && !requestModel.url.startsWith("https://")) {
            requestModel.url = AppConfig.getApiDomain() + requestModel.url;
        }

        Request.Builder request = new Request.Builder().url(requestModel.url);
        // Only lowercase "post" matches, so "POST" is sent as a GET without body.
        if (requestModel.method.equals("post")) {
            request.post(getRequestBody(requestModel.contentType, requestModel.data));
        }

        Call call = okHttp.newCall(request.build());
        // Added before enqueue so a cancel issued at any point can find the call.
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(call);
                // Failures whose text contains "closed" end silently, with no callback.
                if (e.toString().contains("closed")) {
                    return;
                }
                if (onCallBack != null) {
                    onCallBack.onFailure(HttpExceptionHandler.handleException(e).message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                calls.remove(call);
                if (onCallBack == null) return;
                // Only status 200 counts as success; any other code, even 204, is reported as a
                // failure message with the code, after closing the response.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    onCallBack.onResponse(response.body().string());
                } else {
                    response.close();
                    onCallBack.onFailure("访问服务失败:" + response.code());
                }
            }
        });

    }


    public interface OnCallBack {
        void onResponse(String response);

        void onFailure(String msg);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
}
