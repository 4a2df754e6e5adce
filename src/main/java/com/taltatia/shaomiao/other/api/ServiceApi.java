/*
 * Retrofit description of the backend endpoints HttpApi calls. Each method maps to one relative
 * path on the base URL configured in RetrofitHelper and returns an RxJava Observable that makes
 * the request when subscribed. Form-encoded methods send named fields, and multipart methods take
 * a prebuilt list of parts. The return type decides parsing: ResponseEntity wraps a converted
 * payload, ResponseBody leaves the raw bytes, and Response<ResponseBody> also exposes the status
 * and headers.
 */
package com.taltatia.shaomiao.other.api;

import com.taltatia.common.config.UserInfo;
import com.taltatia.common.network.http.result.ResponseEntity;
import com.taltatia.common.view.web.model.AppletModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ServiceApi {

    //获取小程序
    @FormUrlEncoded
    @POST("android/getAppletDetail")
    Observable<ResponseEntity<AppletModel>> getAppletDetail(@Field("name") String title);


    @FormUrlEncoded
    @POST("scan/getLoginToken")
    Observable<ResponseEntity<String>> getLoginToken(@Field("ivt") String ivt);






    @FormUrlEncoded
    @POST("scan/registerLoginAccount")
    Observable<ResponseEntity<UserInfo>> registerLoginAccount(@Field("pod") String pod,@Field("type") int type);

    @POST("scan/getAccountInfo")
    Observable<ResponseEntity<UserInfo>> getAccountInfo();

    @POST("scan/loginAccount")
    Observable<ResponseEntity> loginAccount();

    @POST("scan/toZhu")
    Observable<ResponseEntity> toZhu();

    @FormUrlEncoded
    @POST("scan/syncLoginInfo")
    Observable<ResponseEntity<UserInfo>> syncLoginInfo(@Field("pod") String pod);
    @FormUrlEncoded
    @POST("scan/changeLogin")
    Observable<ResponseEntity<UserInfo>> changeLogin(@Field("code") String code);
    //wechat登录
    @FormUrlEncoded
    @POST("scan/wechatLogin")
    Observable<ResponseEntity<UserInfo>> wechatLogin(@Field("code") String code);

    @Multipart
    @POST("common/img2word")
    Observable<ResponseEntity<String>> img2word(@Part List<MultipartBody.Part> files);
    @Streaming
    @GET("common/getWord")
    Observable<ResponseBody> getWord(@Query("name") String name);
    @Multipart
    @POST("scan/pdf2html")
    Observable<Response<ResponseBody>> pdf2html(@Part List<MultipartBody.Part> files);
    @Multipart
    @POST("scan/imgToImg")
    Observable<Response<ResponseBody>> imgToImg(@Part List<MultipartBody.Part> files);
    @Multipart
    @POST("scan/imgToOffice")
    Observable<Response<ResponseBody>> imgToOffice(@Part List<MultipartBody.Part> files);
    @Multipart
    @POST("scan/pdf2word")
    Observable<Response<ResponseBody>> pdf2word(@Part List<MultipartBody.Part> files);


}
