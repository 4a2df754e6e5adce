package com.taltatia.common.network.http.base;

import com.taltatia.common.ComNative;
import com.taltatia.common.config.AppCache;

import okhttp3.OkHttpClient;

public class MyOkhttp {

    private static volatile OkHttpClient apiOkHttp;

    /**
     * The one client of the app. Every request tells the server the app (token-app) and the
     * device or user (user-id, the stored UID).
     */
    public static OkHttpClient getApiOkHttp() {
        if (apiOkHttp == null) {
            synchronized (MyOkhttp.class) {
                if (apiOkHttp == null) {
                    apiOkHttp = new OkHttpClient.Builder()
                            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                    .header("token-app", ComNative.getTokenApp())
                                    .header("user-id", AppCache.getUserUid())
                                    .build()))
                            .build();
                }
            }
        }
        return apiOkHttp;
    }
}
