package com.belririo.oldercare;

import android.app.Application;

import com.belririo.oldercare.common.BuildType;
import com.clj.fastble.BleManager;

/**
 * Application class. Push is started only after privacy consent (SplashActivity), so here only
 * the BLE manager that out/BleUtil drives is initialised.
 */
public class App extends Application {
    /**
     * Setting (Java system property) holding the backend base URL, e.g.
     * -Doldercare.baseUrl=http://127.0.0.1:8080/ ; read on every call.
     */
    public static final String KEY_BASE_URL = "oldercare.baseUrl";
    /**
     * Setting for the AI chat host (api/ai/RetrofitClient).
     */
    public static final String KEY_AI_URL = "oldercare.aiUrl";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static App app;

    /**
     * Id of the bed being bound, configured or monitored.
     */
    public static String deviceID = "";
    public static String deviceIp = "";

    public static App getApp() {
        return app;
    }

    /**
     * 0: the backend (Api, MoreBaseUrlInterceptor).
     */
    public static String getBaseUrl(int index) {
        String url = System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
        // Retrofit only takes a base URL that ends with '/'.
        return url.endsWith("/") ? url : url + "/";
    }

    public static BuildType getBuildType() {
        return BuildType.DEBUG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        BleManager.getInstance().init(this);
    }
}
