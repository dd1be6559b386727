/*
 * Static helpers for Android screens: checking whether a package owns the top or a listed running
 * task, dp and sp to pixel conversion, screen size, opening the dialer, minute and second
 * arithmetic on date strings, dotted version comparison and a one-second call throttle. The
 * methods are independent. The only shared state is lastClickTime, which isFastBleToast reads and
 * writes.
 */
package com.belririo.oldercare.out.chart.tool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belririo.oldercare.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppProUtils {

    /**
     * 判断应用程序是不是在运行
     * 返回 0 代表未运行该应用程序，
     * 返回 1 代表运行且在前台
     * 返回 2 代表运行在后台
     *
     * @param mPackageName 应用包名
     */
    public static int isAppAlive(Context context, String mPackageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(20);

        // Only the first of up to 20 running tasks counts as foreground. The loop then rescans the
        // whole list, including that first entry, so any other task whose top activity belongs to
        // the package yields 2, and no match yields 0.
        if (taskInfos.get(0).topActivity.getPackageName().equals(mPackageName)) {
            //运行且在前台
            return 1;
        } else {
            //运行但在后台
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                if (taskInfo.topActivity.getPackageName().equals(mPackageName)) {
                    return 2;
                }
            }
        }

        return 0;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive inputs to the nearest pixel: at density
        // 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, returned as 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位转为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }


    /**
     * Returns true only for a non-empty code of at least 13 characters that starts with W1 and
     * whose characters at indexes 7 to 12 compare at or above the constant. Every other input
     * gives false.
     */
    public static Boolean checkDeviceVersion(String snCode) {
        if (!TextUtils.isEmpty(snCode)) {
            if (snCode.length() >= 13) {
                if (snCode.startsWith("W1")) {
                    String sub = snCode.substring(7, 13);
                    // compareTo is lexicographic; for two six-digit strings that matches numeric
                    // order, so 300000 gives a positive result and true, and 100000 gives a
                    // negative one and false.
                    int res = sub.compareTo("220218");
                    return res >= 0;
                }
            }
        }
        return false;

    }


    public static int getScreenWidth(Context context) {
        int[] size = getScreenSize(context);
        return size[0];
    }


    public static int[] getScreenSize(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        int height = metric.heightPixels;   // 屏幕高度（像素）
        return new int[]{width, height};
    }


    /**
     * 判断天数差
     *
     * @param d1 之前时间
     * @param d2 之后时间
     */
    public static int differentDays(Date d1, Date d2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Across years, whole years from year1 up to but not including year2 are summed, counting
        // 366 for years divisible by 400 or by 4 but not 100. The day-of-year difference is then
        // added: from day 365 of a common year to day 1 of the next, 1 - 365 + 365 = 1.
        if (year1 != year2)   //不同年
        {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            int day = day2 - day1 + timeDistance;
            return day;
        } else {
            int day = day2 - day1;
            System.out.println("判断day2 - day1 : " + day);
            return day;
        }
    }

    /**
     * Parses the text, shifts it by amount minutes (negative subtracts) and formats it in the same
     * pattern. Calendar.add carries into hours and days, so 23:50:00 plus 15 becomes 00:05:00 of
     * the next day. Unparseable text gives an empty string.
     */
    public static String addDateMinut(String day, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;// 定义时间类型
        try {
            date = format.parse(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date); // 设置当前日期
        c.add(Calendar.MINUTE, amount); // 日期分钟加上 amount，如想减，其中传递的值为负值
        Date date1 = c.getTime();
        String sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date1); // 输出日期结果
        return sd;
    }

    /**
     * True once the parsed time plus amount minutes is at or before the current clock; text the
     * given format cannot parse gives false.
     */
    public static boolean canCalculate(SimpleDateFormat format, String day, int amount) {
        Date date = null;// 定义时间类型
        try {
            date = format.parse(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date); // 设置当前日期
        c.add(Calendar.MINUTE, amount); // 日期分钟加
        Date date1 = c.getTime();
        Date date2 = new Date();
        long t1 = date2.getTime();
        long t2 = date1.getTime();
        return t1 >= t2;
    }

    /**
     * Seconds from the parsed time to now, positive for past times, truncated by integer division
     * and cast to int; a ParseException returns 0.
     */
    public static int getSecondDiffWithNow(SimpleDateFormat format, String day) {
        try {
            Date date1 = format.parse(day);
            Date date2 = new Date();
            long diff = (date2.getTime() - date1.getTime()) / 1000;
            return (int) diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Compares dot-separated numeric versions segment by segment and returns the first non-zero
     * difference, so "1.2.3" against "1.10" gives 2 - 10 = -8. When the shared segments are equal,
     * the segment count decides, so "1.2.0" is greater than "1.2". The -1 split limit keeps
     * trailing empty segments, which count as 0; a non-numeric segment makes parseInt throw
     * NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        String[] arr1 = version1.split("\\.", -1);
        String[] arr2 = version2.split("\\.", -1);
        int minLength = Math.min(arr1.length, arr2.length);
        int diff;
        for (int i = 0; i < minLength; i++) {
            diff = ("".equals(arr1[i]) ? 0 : Integer.parseInt(arr1[i])) - ("".equals(arr2[i]) ? 0 : Integer.parseInt(arr2[i]));
            if (diff != 0) {
                return diff;
            }
        }
        return arr1.length - arr2.length;
    }

    /**
     * themeId is used as an attribute id, looked up in the AppMainTheme style and returned in
     * whole pixels, or -1 when that style does not set it.
     */
    public static int getTextSize(Context context, int themeId) {
        int[] textSizeAttr = new int[]{themeId};
        int indexOfAttrTextSize = 0;
        TypedArray a = context.getTheme().obtainStyledAttributes(R.style.AppMainTheme, textSizeAttr);
        int textSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        //这里一定要回收内存
        a.recycle();
        return textSize;
    }

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static long lastClickTime;

    /**
     * True when called less than 1000 ms after the previous call from anywhere, since
     * lastClickTime is static. The time is stored on every call, so calls every 500 ms keep
     * returning true. The first call compares against 0 and returns false.
     */
    public static boolean isFastBleToast() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < 1000) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static boolean needShow(List<Integer> list) {
        if (list != null) {
            for (Integer value : list) {
                if (value > 0) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Creates nothing: returns whether a file named by the last path segment of fileName already
     * exists in directory path.
     */
    public static boolean createFile(String path, String fileName) {
        File file = new File(path, getUrlFileName(fileName));
        return file.exists();
    }

    public static String getUrlFileName(String fileName) {
        // Without a slash, lastIndexOf is -1 and substring(0) returns the whole trimmed name; "
        // a/b/c.apk " gives "c.apk".
        int start = fileName.trim().lastIndexOf("/");
        return fileName.trim().substring(start + 1);
    }

}
