/*
 * Passes screen width and dp-to-pixel conversion on to AppProUtils, adding no logic of its own.
 */
package com.belririo.oldercare.util;

import android.content.Context;

import com.belririo.oldercare.out.chart.tool.AppProUtils;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return AppProUtils.getScreenWidth(context);
    }

    public static int dip2px(Context context, float dpValue) {
        return AppProUtils.dip2px(context, dpValue);
    }
}
