/*
 * Returns the device manufacturer string straight from Build.MANUFACTURER.
 */
package com.belririo.oldercare.push;

import android.os.Build;

public class MobileConfigUtil {

    public static String getMobileType() {
        return Build.MANUFACTURER;
    }
}
