package com.taltatia.common.network.http.base;

import com.taltatia.common.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    public static Retrofit getApiRetrofit() {
        return getApiRetrofit(AppConfig.getApiDomain());
    }

    /**
     * baseUrl must end in "/". Calls return RxJava 2 observables, bodies are read with Gson.
     */
    public static Retrofit getApiRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(MyOkhttp.getApiOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
