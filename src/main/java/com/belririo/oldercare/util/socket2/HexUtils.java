/*
 * Helpers for the socket code: a dp-to-px pass-through and a byte array to hex string conversion.
 */
package com.belririo.oldercare.util.socket2;

import android.content.Context;

import com.belririo.oldercare.out.chart.tool.AppProUtils;

public class HexUtils {

    public static float dip2px(Context context, float dpValue) {
        return AppProUtils.dip2px(context, dpValue);
    }

    /**
     * Upper-case hex, two digits a byte, no separator.
     */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xff keeps each byte within 00 to FF, so byte -1 prints FF rather than
            // a sign-extended value.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
