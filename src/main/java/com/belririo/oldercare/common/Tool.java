package com.belririo.oldercare.common;

import android.app.Activity;
import android.content.Intent;

import com.belririo.oldercare.App;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.push.TagAliasOperatorHelper;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.ResUtils;

import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.JPushInterface;

/**
 * Small shared helpers: duration text, version compare, BLE hex decoding, logout and the sample
 * trend shown for a cared person without reports.
 */
public class Tool {
    /**
     * Sample 30-day trend (TrendCycle JSON) shipped in assets.
     */
    private static final String EXAMPLE_TREND_FILE = "example_trend.json";

    /**
     * Minutes as "7小时05分"; the minutes are zero-padded, as the "-小时--分" placeholders show.
     */
    public static String formatTime(int minutes) {
        int minute = minutes % 60;
        return minutes / 60 + "小时" + (minute < 10 ? "0" + minute : String.valueOf(minute)) + "分";
    }

    /**
     * Minutes for running text: "1小时15分钟", or "45分钟" under an hour.
     */
    public static String formatTime2(int minutes) {
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /**
     * Hex text (two digits a byte, as HexUtil.encodeHexStr gives) decoded as UTF-8. A trailing odd
     * digit is ignored.
     */
    public static String hex2String(String hex) {
        if (hex == null) {
            return "";
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * True when newest is a higher version than current, comparing the dotted parts as numbers;
     * a missing part counts as 0.
     */
    public static boolean checkVersion(String[] current, String[] newest) {
        int length = Math.max(current.length, newest.length);
        for (int i = 0; i < length; i++) {
            int c = i < current.length ? toInt(current[i]) : 0;
            int n = i < newest.length ? toInt(newest[i]) : 0;
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Ends the session as the re-login dialog does: cached user data cleared, push alias removed,
     * the login screen started in a new task and this screen closed.
     */
    public static void logout(Activity activity) {
        UserDataCache.getInstance().clean();
        App.deviceID = "";
        try {
            JPushInterface.init(activity.getApplicationContext());
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.alias = "";
            tagAliasBean.isAliasAction = true;
            tagAliasBean.action = 3;
            TagAliasOperatorHelper.getInstance().handleAction(activity.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, LoginCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The sample trend, or null when the asset is missing or unreadable.
     */
    public static TrendCycle getExampleTrend() {
        try {
            return JsonHelp.json2Bean(ResUtils.geFileFromAssets(EXAMPLE_TREND_FILE), TrendCycle.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
