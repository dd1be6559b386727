/*
 * Logging front end over android.util.Log. The short i/d/e/v calls use the fixed tag in TAG, and
 * the Context overloads use the context's class name as the tag. All of these write only when
 * isDebug finds a non-release build. longD and longE split long messages into chunks and log them
 * without that debug check.
 */
package com.belririo.oldercare.util;

import android.content.Context;
import android.util.Log;

import com.belririo.oldercare.App;
import com.belririo.oldercare.common.BuildType;

/**
 * 日志工具类
 */
public class LogUtil {

    private static final String TAG = "Person";

    /**
     * Throws so that even reflective instantiation fails; the class offers only static methods.
     */
    private LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 是否debug模式
     **/
    public static boolean isDebug() {
        // Reads the build type on every call, so any type other than RELEASE counts as debug.
        return App.getBuildType() != BuildType.RELEASE ;
    }


    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void longD(String msg) {
        // Pieces of at most 1995 chars are logged one after another, so a 4000-char message logs
        // as 1995, 1995 and 10 chars. A null msg throws NullPointerException here.
        while (msg.length() > 1995) {
            String temp = msg.substring(0, 1995);
            Log.d(TAG, temp);
            msg = msg.substring(1995);
        }
        Log.d(TAG, msg);
    }

    public static void longE(String tag, String msg) {
        // The piece size depends on the tag: a 5-char tag gives 2001 - 5 = 1996 chars per piece,
        // so a longer tag means more, shorter pieces.
        int maxLogSize = 2001 - tag.length();
        while (msg.length() > maxLogSize) {
            String temp = msg.substring(0, maxLogSize);
            Log.e(tag, temp);
            msg = msg.substring(maxLogSize);
        }
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void i(String tag, String msg) {

        if (isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {

        if (isDebug()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {

        if (isDebug()) {
            Log.v(tag, msg);
        }
    }

    public static void e(Context context, String msg) {
        // The tag is the runtime class name, such as a concrete activity's fully qualified name,
        // not the declared parameter type.
        e(context.getClass().getName(), msg);
    }

    public static void d(Context context, String msg) {
        d(context.getClass().getName(), msg);
    }

    public static void v(Context context, String msg) {
        v(context.getClass().getName(), msg);
    }

    public static void i(Context context, String msg) {
        i(context.getClass().getName(), msg);
    }

}
