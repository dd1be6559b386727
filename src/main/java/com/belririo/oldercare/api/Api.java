/*
 * Holds a single Api built at class load on App.getBaseUrl(0), and each getInstance call asks its
 * Retrofit instance for a new ApiService proxy.
 */
package com.belririo.oldercare.api;

import com.belririo.oldercare.App;
import com.belririo.oldercare.activity.base.retrofit.BaseApiImpl;

public class Api extends BaseApiImpl {

    private final static Api api =new Api(App.getBaseUrl(0));

    public Api(String baseUrl) {
        super(baseUrl);
    }

    public static ApiService getInstance() {
        return api.getRetrofit().create(ApiService.class);
    }

}
