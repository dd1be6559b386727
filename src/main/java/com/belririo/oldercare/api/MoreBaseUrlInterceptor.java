/*
 * Rewrites outgoing OkHttp requests that carry a url_name header: it strips the header, empties
 * the URL path, and for the value baseUrl rebuilds the URL with the scheme, host and port of
 * App.getBaseUrl(0), then re-adds the old path segments. Query parameters stay on the builder.
 * Requests without the header proceed untouched.
 */
package com.belririo.oldercare.api;

import com.belririo.oldercare.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MoreBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        Request.Builder builder = request.newBuilder();
        // Only the first url_name value is read, though the builder drops every copy of the
        // header.
        List<String> urlNameList = request.headers("url_name");
        if (urlNameList != null && urlNameList.size() > 0) {
            builder.removeHeader("url_name");
            String urlnameString = urlNameList.get(0);
            HttpUrl.Builder httpUrlBuilder = oldHttpUrl.newBuilder();
            // Removing index 0 once per original segment empties the path: /api/v1/user/login has
            // four segments, so four removals.
            for (int i = 0; i < oldHttpUrl.pathSize(); i++) {
                httpUrlBuilder.removePathSegment(0);
            }
            if ("baseUrl".equals(urlnameString)) {
                replaceBaseUrl(httpUrlBuilder, oldHttpUrl, App.getBaseUrl(0));
            }
            HttpUrl newBaseUrl = httpUrlBuilder.build();
            return chain.proceed(builder.url(newBaseUrl).build());
        } else {
            return chain.proceed(request);
        }
    }

    /**
     * 更换BaseUrl
     */
    private void replaceBaseUrl(HttpUrl.Builder httpUrlBuilder, HttpUrl oldHttpUrl, String url) {
        List<String> oldSegmentList = new ArrayList<>();
        // Copied from the old URL because the builder's own path was just emptied. The new base
        // URL supplies no path, only scheme, host and port.
        oldSegmentList.addAll(oldHttpUrl.pathSegments());
        HttpUrl httpUrl = HttpUrl.parse(url);
        httpUrlBuilder.scheme(httpUrl.scheme());
        httpUrlBuilder.host(httpUrl.host());
        httpUrlBuilder.port(httpUrl.port());
        for(String url_name:oldSegmentList){
            httpUrlBuilder.addEncodedPathSegment(url_name);
        }
    }
}
