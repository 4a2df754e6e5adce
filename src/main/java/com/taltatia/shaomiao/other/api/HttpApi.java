/*
 * Static entry points for the app's backend calls. Each method builds its arguments, gets the
 * shared ServiceApi proxy and passes the resulting Observable, a block ID and the caller's
 * callback to HttpResultHandler together with the presenter. The proxy is created once from
 * RetrofitHelper's default Retrofit and then reused. The upload methods share one pattern: the
 * file at the given path becomes a form part under the field name its endpoint uses, optional text
 * fields follow, and only the list of parts is passed on, matching the part lists the ServiceApi
 * methods take.
 */
package com.taltatia.shaomiao.other.api;

import com.taltatia.common.mvp.BasePresenter;
import com.taltatia.common.network.http.base.RetrofitHelper;
import com.taltatia.common.network.http.result.HttpResultHandler;
import com.taltatia.common.network.http.result.ResponseCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpApi {


    /**
     * Holds the Retrofit proxy for ServiceApi; it stays null until the first getServiceApi call.
     */
    private volatile  static ServiceApi serviceApi;

    /**
     * Synchronized so two threads calling at once cannot each build a proxy; create only builds a
     * dynamic proxy and makes no network call.
     */
    public synchronized static ServiceApi getServiceApi() {
        if (serviceApi == null) {
            serviceApi = RetrofitHelper.getApiRetrofit().create(ServiceApi.class);
        }
        return serviceApi;
    }

    /**
     * Here the caller picks the block ID; most other methods pass a fixed 1.
     */
    public static void getAppletDetail(BasePresenter presenter, int blockId, String ivt, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, blockId, getServiceApi().getAppletDetail(ivt), callback);
    }
    public static void img2word(BasePresenter presenter, String path,String type, ResponseCallback callback) {

        File file = new File(path);
        // OkHttp reads the file only when the body is written, so a path that does not exist fails
        // at send time rather than here.
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("img", file.getName(), requestFile)
                .addFormDataPart("type",type)
                .setType(MultipartBody.FORM)
                .build();
        // Only the parts are passed on; the form type set on the builder does not travel with
        // them, because Retrofit builds its own multipart body from the @Multipart method.
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().img2word(body.parts()), callback);
    }
    public static void getWord(BasePresenter presenter, String ivt, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().getWord(ivt), callback);
    }
    public static void pdf2html(BasePresenter presenter, String path,int type, ResponseCallback callback) {

        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("img", file.getName(), requestFile)
                .addFormDataPart("type",String.valueOf(type))
                .setType(MultipartBody.FORM)
                .build();
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().pdf2html(body.parts()), callback);
    }

    public static void pdf2word(BasePresenter presenter, String path, ResponseCallback callback) {

        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("pdf", file.getName(), requestFile)
                .setType(MultipartBody.FORM)
                .build();
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().pdf2word(body.parts()), callback);
    }
    public static void imgToImg(BasePresenter presenter, String path,String type, ResponseCallback callback) {

        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("path", file.getName(), requestFile)
                .addFormDataPart("type",type)
                .setType(MultipartBody.FORM)
                .build();
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().imgToImg(body.parts()), callback);
    }
    public static void imgToOffice(BasePresenter presenter, String path,String type, ResponseCallback callback) {

        File file = new File(path);
        RequestBody requestFile =  RequestBody.create(file,MediaType.parse("multipart/form-data"));
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("path", file.getName(), requestFile)
                .addFormDataPart("type",type)
                .setType(MultipartBody.FORM)
                .build();
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().imgToOffice(body.parts()), callback);
    }
    public static void getLoginToken(BasePresenter presenter, String ivt, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().getLoginToken(ivt), callback);
    }



    public static void registerLoginAccount(BasePresenter presenter, String info,int type, ResponseCallback callback) {
        // info is sent as the form field pod, as declared on ServiceApi.registerLoginAccount.
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().registerLoginAccount(info,type), callback);
    }
    public static void getAccountInfo(BasePresenter presenter, int blockId, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, blockId, getServiceApi().getAccountInfo(), callback);
    }

    public static void loginAccount(BasePresenter presenter, int blockId, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, blockId, getServiceApi().loginAccount(), callback);
    }
    public static void toZhu(BasePresenter presenter, int blockId, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, blockId, getServiceApi().toZhu(), callback);
    }


    public static void syncLoginInfo(BasePresenter presenter, String ivt, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().syncLoginInfo(ivt), callback);



    }

    public static void wechatLogin(BasePresenter presenter, String ivt, ResponseCallback callback) {
        // ivt is sent as the code field of scan/wechatLogin; changeLogin below sends it the same
        // way to scan/changeLogin.
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().wechatLogin(ivt), callback);



    }
    public static void changeLogin(BasePresenter presenter, String ivt, ResponseCallback callback) {
        HttpResultHandler.handleHttpResult(presenter, 1, getServiceApi().changeLogin(ivt), callback);
    }
}
