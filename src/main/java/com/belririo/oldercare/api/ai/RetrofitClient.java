/*
 * Builds one shared ApiService on Retrofit. Its OkHttp client gives every request a JSON content
 * type, an Accept header that includes text/event-stream and a bearer Authorization header. Gson
 * and RxJava 2 adapters turn the replies into results. The base URL comes from the App.KEY_AI_URL
 * system property, with a fixed host as the fallback.
 */
package com.belririo.oldercare.api.ai;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belririo.oldercare.App;
import com.belririo.oldercare.api.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Gson gson = new GsonBuilder()
            .create();

    /**
     * The connect limit is 6 seconds, but reads and writes may take up to 10 minutes. A slow
     * streamed reply can therefore pause that long between reads before it fails.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(6, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.MINUTES)
            .writeTimeout(10, TimeUnit.MINUTES)
            .addInterceptor(chain -> {
                //设置公参
                Request request = chain.request();
                // header() replaces any header of the same name that the call already set; the
                // method and body pass through unchanged.
                request = request.newBuilder()
                        .header("Content-Type", "application/json; charset=utf-8")
                        .header("Accept", "application/json;text/event-stream")
                        .header("Authorization", "Bearer YOUR_ARK_API_KEY")
                        .method(request.method(), request.body())
                        .build();
                return chain.proceed(request);
            })
            .build();

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty(App.KEY_AI_URL, "https://ark.cn-beijing.volces.com/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    /**
     * Static fields initialise from top to bottom, so gson, okHttpClient and retrofit must stay
     * declared above this line.
     */
    public static ApiService apiService = retrofit.create(ApiService.class);
}
