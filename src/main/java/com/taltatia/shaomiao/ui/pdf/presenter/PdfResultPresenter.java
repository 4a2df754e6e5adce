/*
 * Runs two PDF jobs for PdfResultActivity: compression through HttpApi2 and conversion to Word
 * through HttpApi. Each job saves the returned bytes into the caller's targetFile with
 * DownloadUtils, passing getDisposable() from BasePresenter. Both jobs report through the same
 * getWordResult callback. They pass the saved File on success, or null after a toast on any
 * failure. Both ignore progress events.
 */
package com.taltatia.shaomiao.ui.pdf.presenter;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.result.HttpExceptionHandler;
import com.taltatia.common.network.http.result.ResponseCallback;
import com.taltatia.common.utils.DownloadUtils;
import com.taltatia.common.view.toast.ToastUtil;
import com.taltatia.shaomiao.other.api.HttpApi;
import com.taltatia.shaomiao.other.pline.HttpApi2;
import com.taltatia.shaomiao.ui.pdf.PdfResultActivity;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class PdfResultPresenter extends BasePresenter<PdfResultActivity> {

    public void pdfCompress(String filePath, File targetFile) {
        HttpApi2.pdfCompress(this, filePath, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // This API hands back the bare ResponseBody rather than the full Response that
                // pdf2word gets. So no Content-Type check happens here, and every successful reply
                // is written to disk.
                ResponseBody body = (ResponseBody) result;
                // Streams the body into targetFile. The view receives the File the listener
                // reports, or null once the failure message has been shown.
                DownloadUtils.downByResponseBody(getDisposable(), body, targetFile, new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        getView().getWordResult(file);
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.show(getView(), message);
                        getView().getWordResult(null);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                // A request failure shows the error text before clearing the result, in the same
                // order the download failure uses.
                ToastUtil.show(getView(), responseThrowable.getMessage());
                getView().getWordResult(null);
            }

            @Override
            public void onComplete(int code) {

            }
        });
    }

    //pdf转word
    public void pdf2word(String filePath, File targetFile) {
        // Here the result is the full Retrofit Response, so the headers can be checked before the
        // body is read.
        HttpApi.pdf2word(this, filePath, new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                Response<ResponseBody> response = (Response<ResponseBody>) result;
                String contentType = response.headers().get("Content-Type");
                // A JSON reply carries a msg to show instead of a document. Reading it consumes
                // the body, so the method returns before any download starts.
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
                    getView().getWordResult(null);
                    return;
                }

                //获取内容
                ResponseBody body = response.body();
                // Only non-JSON bodies reach this point, so whatever bytes arrived are saved as
                // the Word file.
                DownloadUtils.downByResponseBody(getDisposable(), body, targetFile, new DownloadUtils.OnDownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        getView().getWordResult(file);
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.show(getView(), message);
                        getView().getWordResult(null);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }

            @Override
            public void onFail(int code, HttpExceptionHandler.ResponseThrowable responseThrowable) {
                ToastUtil.show(getView(), responseThrowable.getMessage());
                getView().getWordResult(null);
            }

            @Override
            public void onComplete(int code) {

            }
        });
    }


}
