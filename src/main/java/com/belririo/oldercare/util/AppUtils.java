/*
 * Holds small app-level helpers: it reads the installed version name through the PackageManager
 * and passes dp-to-pixel conversion on to AppProUtils.
 */
package com.belririo.oldercare.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belririo.oldercare.App;
import com.belririo.oldercare.out.chart.tool.AppProUtils;

public class AppUtils {

    /**
     * versionName of this app, e.g. "1.2.3".
     */
    public static String getVerName() {
        try {
            return App.getApp().getPackageManager().getPackageInfo(App.getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this case is treated as a programming
            // error rather than returning null.
            throw new IllegalStateException(e);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return AppProUtils.dip2px(context, dpValue);
    }
}
