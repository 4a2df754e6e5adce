/*
 * Upload helpers that follow HttpApi's pattern but use a separate service. The file at the given
 * path is wrapped as a multipart part and sent through the ServiceApi2 proxy. The Observable is
 * handed to HttpResultHandler with block ID 1 and the caller's callback. The proxy is built once,
 * against a base URL read from the shaomiao.service system property, with a built-in default used
 * when the property is unset.
 */
package com.taltatia.shaomiao.other.pline;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.base.RetrofitHelper;
import com.taltatia.common.network.http.result.HttpResultHandler;
import com.taltatia.common.network.http.result.ResponseCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpApi2 {


    private volatile static ServiceApi2 serviceApi;

    public synchronized static ServiceApi2 getServiceApi() {
        if (serviceApi == null) {
            // The property is read only on this first call; changing it later does not affect the
            // cached proxy.
            serviceApi = RetrofitHelper.getApiRetrofit(System.getProperty("shaomiao.service", "https://service.example/")).create(ServiceApi2.class);
        }
        return serviceApi;
    }

    public static void pdfCompress(BasePresenter presenter, String path, ResponseCallback callback) {
        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("pdf", file.getName(), requestFile)
                .setType(MultipartBody.FORM)
                .build();
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().pdfCompress(body.parts()), callback);
    }

    public static void toImgDocx(BasePresenter presenter, String path,String type, ResponseCallback callback) {
        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("img", file.getName(), requestFile)
                .addFormDataPart("type",type)
                .setType(MultipartBody.FORM)
                .build();
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().toImgDocx(body.parts()), callback);

    }
    public static void qushou(BasePresenter presenter, String path, ResponseCallback callback) {
        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("img", file.getName(), requestFile)
                .setType(MultipartBody.FORM)
                .build();
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().qushou(body.parts()), callback);

    }

}
