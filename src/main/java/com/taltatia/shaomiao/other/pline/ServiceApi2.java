/*
 * Retrofit endpoints on the separate service used by HttpApi2, each taking a prebuilt list of
 * multipart parts.
 */
package com.taltatia.shaomiao.other.pline;

import com.taltatia.common.network.http.result.ResponseEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ServiceApi2 {

    /**
     * Returns the raw response body, unlike the two methods below, whose replies are parsed into
     * ResponseEntity with a String payload.
     */
    @Multipart
    @POST("pdf/pdfCompress")
    Observable<ResponseBody> pdfCompress(@Part List<MultipartBody.Part> files);
    @Multipart
    @POST("scan/toImgDocx")
    Observable<ResponseEntity<String>> toImgDocx(@Part List<MultipartBody.Part> files);

    @Multipart
    @POST("scan/qushou")
    Observable<ResponseEntity<String>> qushou(@Part List<MultipartBody.Part> files);


}
