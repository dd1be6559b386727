package com.belririo.oldercare.activity.base.retrofit;

import android.text.TextUtils;

import com.belririo.oldercare.api.MoreBaseUrlInterceptor;
import com.belririo.oldercare.cache.UserDataCache;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit holder for the backend: Gson bodies, RxJava 2 Observables, MoreBaseUrlInterceptor for
 * the url_name routing header, and the login token in the request header "token" (the same key
 * the refresh call sends in its body). The header is left out while no token is stored.
 */
public class BaseApiImpl implements BaseApi {
    private static final String TOKEN_HEADER = "token";

    private final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    private final OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS);
    private Retrofit retrofit;

    public BaseApiImpl(String baseUrl) {
        retrofitBuilder.baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        setConverterFactory(GsonConverterFactory.create());
        setInterceptor(new MoreBaseUrlInterceptor());
        setInterceptor(chain -> {
            Request request = chain.request();
            String token = UserDataCache.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header(TOKEN_HEADER, token).build());
        });
    }

    @Override
    public Retrofit.Builder setConverterFactory(Converter.Factory factory) {
        return retrofitBuilder.addConverterFactory(factory);
    }

    @Override
    public OkHttpClient.Builder setInterceptor(Interceptor interceptor) {
        return httpBuilder.addInterceptor(interceptor);
    }

    /**
     * Built on the first call; interceptors and converters added later are not seen.
     */
    @Override
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = retrofitBuilder.client(httpBuilder.build()).build();
        }
        return retrofit;
    }
}
