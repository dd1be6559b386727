/*
 * Holds one public mutable static Context, null until some caller assigns it.
 */
package com.belririo.oldercare.util.ui.uifactory;

import android.content.Context;

public class AxisConfig {
    public static Context mContext;
}
