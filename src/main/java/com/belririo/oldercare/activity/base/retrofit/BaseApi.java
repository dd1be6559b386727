package com.belririo.oldercare.activity.base.retrofit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * <p>描述：配置base类</p>
 */
public interface BaseApi {
    /**
     * 获取Retrofit.Builder
     * @return
     */
    Retrofit.Builder setConverterFactory(Converter.Factory factory);

    /**
     * 获取OkHttpClient.Builder
     * @return
     */
    OkHttpClient.Builder setInterceptor(Interceptor interceptor);

    /**
     * 获取Retrofit
     * @return
     */
    Retrofit getRetrofit();
}
