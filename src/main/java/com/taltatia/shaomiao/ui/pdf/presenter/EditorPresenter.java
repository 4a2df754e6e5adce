/*
 * Asks for an HTML rendering of a PDF and hands the outcome to EditorActivity's resultPdf. Every
 * path through the callback calls resultPdf exactly once. On success it passes the HTML text. On a
 * JSON reply, a failed read or a failed request it passes null, after showing a toast.
 */
package com.taltatia.shaomiao.ui.pdf.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.network.http.result.ResponseCallback;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.other.api.HttpApi;
import com.taltatia.shaomiao.ui.pdf.EditorActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class EditorPresenter extends BasePresenter<EditorActivity> {

    public void pdf2html(String filePath,int type) {
        HttpApi.pdf2html(this, filePath,type, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                Response<ResponseBody> response = (Response<ResponseBody>) result;
                String contentType = response.headers().get("Content-Type");
                // A JSON content type counts as an error reply rather than a document. Its msg
                // field becomes the toast, and the view gets null.
                if (contentType.indexOf("application/json") >= 0) {
                    try {
                        ResponseBody responseBody = response.body();
                        String responseText = responseBody.string();
                        JSONObject jsonObject = new JSONObject(responseText);
                        String msg = jsonObject.get("msg").toString();
                        ToastUtil.show(getView(), msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getView(), "响应错误");
                    }
                    getView().resultPdf(null);
                    return;
                }

                //获取内容
                ResponseBody body = response.body();
                try {
                    // string() reads the whole body into memory and can consume it only once, so
                    // the HTML is read here a single time.
                    String html = body.string();
                    getView().resultPdf(html);
                } catch (IOException e) {
                    e.printStackTrace();
                    getView().resultPdf(null);
                    ToastUtil.show(getView(), e.getMessage());
                }
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                getView().resultPdf(null);
                ToastUtil.show(getView(), responseThrowable.getMessage());
            }

            @Override
            public void onComplete(int code) {

            }
        });
    }


}
