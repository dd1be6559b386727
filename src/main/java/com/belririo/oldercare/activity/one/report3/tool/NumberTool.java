/*
 * Converts report values into display forms: clock strings into chart hour positions, floats into
 * fixed-decimal strings, move counts into mean and variance, minute counts and hour/minute strings
 * into Android spanned text, and status codes into labels and colors. Every member is static and
 * no state is shared between calls. The getYFromHour variants round their minute fraction through
 * strOnePointOfFloat. The span builders pass their text to TextItem2 for piece lengths and to
 * TextViewUtil for styling, and return whatever its build() gives.
 */
package com.belririo.oldercare.activity.one.report3.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.belririo.oldercare.activity.one.report3.model.TipStatusType;
import com.belririo.oldercare.out.bean.MoveBean;
import com.belririo.oldercare.util.tool.TextItem2;
import com.belririo.oldercare.util.ui.TextViewUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class NumberTool {

    /**
     * 时间字符串转成小时数值
     */
    public static float getYFromHour(String yyyyMMddHHMMSS){
        // The characters from index 11 on must begin with "HH:mm", as in a "yyyy-MM-dd HH:mm:ss"
        // string; the split needs at least two parts or reading time[1] throws.
        String[] time =yyyyMMddHHMMSS.substring(11).split(":");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        //12:00及之前的时间后移24小时
        if (hour<12 ||(hour==12 && minute==0)){
            // Moving times up to and including 12:00 past 24 puts a night on one rising axis:
            // 23:15 gives 23.25, 08:30 gives 32.5 and 12:00 gives 36.0, while 12:01 stays at
            // 12.02.
            hour +=24;
        }
        // The minute fraction is rounded to two places before it is added, so 20 minutes gives
        // 0.33; a zero fraction comes back as "0" and adds nothing.
        return hour+Float.parseFloat(strOnePointOfFloat((float)minute / 60,2));
    }
    /**
     * 时间字符串转成小时数值
     */
    public static float getYFromHour(boolean isSpecialSunday,String yyyyMMddHHMMSS){
        String[] time =yyyyMMddHHMMSS.substring(11).split(":");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        //为true时后移24小时
        if (isSpecialSunday){
            // Unlike the one-argument form, only the flag decides the shift, so 08:30 gives 8.5
            // unless isSpecialSunday is true.
            hour +=24;
        }
        return hour+Float.parseFloat(strOnePointOfFloat((float)minute / 60,2));
    }

    /**
     * 时间字符串转成小时数值
     */
    public static float getYFromHour2(String HHMM){
        // Only the first five characters are read, so the input must start with "HH:mm"; anything
        // after them, such as seconds, is ignored, and a shorter string throws.
        String[] time =HHMM.substring(0,5).split(":");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        //12:00及之前的时间后移24小时
        if (hour<12 ||(hour==12 && minute==0)){
            // Same rule as getYFromHour: times up to and including 12:00 move into 24..36, and
            // later times keep their clock value.
            hour +=24;
        }

        return hour+Float.parseFloat(strOnePointOfFloat((float)minute / 60,2));
    }

    /**
     * 时间字符串转成小时数值
     */
    public static float getYFromHour2(boolean isSpecialSunday,String HHMM){
        String[] time =HHMM.substring(0,5).split(":");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        //为true时后移24小时
        if (isSpecialSunday){
            // The flag alone decides the 24-hour shift here, whatever the clock time is.
            hour +=24;
        }

        return hour+Float.parseFloat(strOnePointOfFloat((float)minute / 60,2));
    }


    /**
     * 保留f的pointNum位小数，结果为0时返回"0"
     */
    public static String strOnePointOfFloat(float f, int pointNum) {
        // Supports 1 to 4 decimal places; any other pointNum falls back to "%f", which prints six
        // places.
        try {
            String num = "0";
            String num1;
            String a = "%f";
            if (pointNum == 1) {
                a = "%.1f";
            } else if (pointNum == 2) {
                a = "%.2f";
            } else if (pointNum == 3) {
                a = "%.3f";
            } else if (pointNum == 4) {
                a = "%.4f";
            }
            // Locale.ENGLISH keeps '.' as the decimal mark so Float.parseFloat below can read the
            // result. Going through String.valueOf(f) rounds the float's short decimal form rather
            // than its widened double, so 0.1f is treated as 0.1.
            num1 = String.format(Locale.ENGLISH, a, Double.valueOf(String.valueOf(f)));
            // A value that rounds to zero at the chosen precision, such as 0.001 with two places
            // or "-0.00", compares equal to 0 and yields "0" rather than "0.00".
            if (Float.parseFloat(num1) != 0) {
                num = num1;
            }

            return num;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A NumberFormatException from the format or parse steps is swallowed and reported as
            // "0".
            return "0";
        }
    }


    /**
     * @param value
     * @return 无小数
     */
    public static String txZero(float value) {
        // DecimalFormat rounds HALF_EVEN by default, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("0");
        return df.format(value);
    }

    /**
     * @param value
     * @return 1位小数
     */
    public static String txOne(double value) {
        // Rounds HALF_EVEN to one place and uses the default locale's decimal mark, unlike
        // strOnePointOfFloat; 2.25 gives "2.2".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(value);
    }
    /**
     * Returns value as a percentage of total with one decimal place, so 1 of 3 gives "33.3%";
     * total must be nonzero to get a finite number.
     */
    public static String txfloat(int value,int total){
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format((value*100f)/total)+"%";
    }


    /**
     * 平均数
     */
    public static double averageArray(List<MoveBean> moveBeanList) {

        double result = 0D;
        // A null list and an empty list both give 0, so there is no division by zero.
        if (moveBeanList == null || moveBeanList.isEmpty()) {
            return result;
        }
        int length = moveBeanList.size();
        for (MoveBean moveBean : moveBeanList) {
            result += moveBean.getMoveNum();
        }
        // Arithmetic mean of getMoveNum over every entry, computed in double.
        return result / length;
    }

    /**
     * 方差
     *
     */
    public static double varianceArray(List<MoveBean> moveBeanList) {

        double result = 0D;
        if (moveBeanList == null || moveBeanList.isEmpty()) {
            return result;
        }

        int length = moveBeanList.size();

        // The mean comes from averageArray on the same list, so a null or empty list has already
        // returned 0 above.
        double average = averageArray(moveBeanList);

        for (MoveBean moveBean : moveBeanList) {
            result += (moveBean.getMoveNum() - average) * (moveBean.getMoveNum() - average);

        }
        // Population variance, divided by n rather than n-1: move counts 2 and 4 have a mean of 3
        // and give (1+1)/2 = 1.
        return result / length;
    }

    /**
     * 保留两位小数 不足补0
     *
     */
    public static String format2(double i_in) {
        java.text.DecimalFormat myformat = new java.text.DecimalFormat();
        myformat.applyPattern("0.00");
        // HALF_UP with the pattern "0.00" pads and rounds, so 3 gives "3.00" and 0.125 gives
        // "0.13".
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        return myformat.format(i_in);
    }


    /**

     * 生成正常的app数值显示效果(数值加粗、着色)
     * 显示效果：10小时2分钟
     *
     *
     */
    public static CharSequence buildNormalSleepTime(Context context,int minute_w){
        // Splits a minute total, so 602 gives hour 10 and minute 2, which is shown as "10小时2分钟".
        int hour =minute_w/60;
        int minute =minute_w%60;
        int valueText_size = 18;//第一个数值的文本字号,sp
        int unitText_size = 18;//第二个数值的文本字号,sp
        // Under one hour only the minutes are shown, so 45 gives "45分钟" instead of "0小时45分钟".
        if(hour>0){
            TextItem2 textItem = new TextItem2(String.valueOf(hour),"小时",String.valueOf(minute),"分钟");
            SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit()+textItem.getValue2()+textItem.getUnit2());
            // Only the two number ranges get bold, the color and the 18sp size, so the unit text
            // keeps the view's own style; the second number's start is taken from TextItem2's
            // getFirstLength.
            return new TextViewUtil(builder)
                    .setStyleSpan(context,0,textItem.getValueLength(),Typeface.BOLD)
                    .setStyleSpan(context,textItem.getFirstLength(),textItem.getFirstLength()+textItem.getValue2Length(),Typeface.BOLD)
                    .setForegroundColorSpan(context,0,textItem.getValueLength(),Color.parseColor("#D9000000"))
                    .setForegroundColorSpan(context,textItem.getFirstLength(),textItem.getFirstLength()+textItem.getValue2Length(),Color.parseColor("#D9000000"))
                    .setSizeSpanSpToPx(context,0,textItem.getValueLength(),valueText_size)
                    .setSizeSpanSpToPx(context,textItem.getFirstLength(),textItem.getFirstLength()+textItem.getValue2Length(),unitText_size)
                    .build();
        }else {
            TextItem2 textItem = new TextItem2(String.valueOf(minute),"分钟");
            SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit());
            return new TextViewUtil(builder)
                    .setStyleSpan(context,0,textItem.getValueLength(),Typeface.BOLD)
                    .setForegroundColorSpan(context,0,textItem.getValueLength(),Color.parseColor("#D9000000"))
                    .setSizeSpanSpToPx(context,0,textItem.getValueLength(),valueText_size)
                    .build();
        }
    }


    /**
     * 整夜睡眠时间(预定义单位字号)
     * 显示效果：10小时2分
     *
     *
     */
    public static CharSequence buildSleepTime(Context context,String hour,String minute){
        // This size goes to the unit ranges only, and the digits keep the TextView's size; the
        // text is hour + "小时" + minute + "分", with the strings used as given.
        int valueText_unitText_size = 28;//单位的文本字号,sp
        TextItem2 textItem = new TextItem2(hour,"小时",minute,"分");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit()+textItem.getValue2()+textItem.getUnit2());
        // The first span starts right after the hour text and is as long as "小时"; the second is
        // bounded by TextItem2's getFirstLength, getValue2Length and getSecondLength.
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context,String.valueOf(textItem.getValue()).length(),String.valueOf(textItem.getValue()).length()+textItem.getUnit().length(),valueText_unitText_size)
                .setSizeSpanSpToPx(context,textItem.getFirstLength()+textItem.getValue2Length(),textItem.getFirstLength()+textItem.getSecondLength(),valueText_unitText_size)
                .build();
    }
    /**
     * 整夜睡眠时间(指定单位字号)
     * 显示效果：10小时2分
     *
     *
     */
    public static CharSequence buildSleepTime(Context context,String hour,String minute, int valueText_unitText_size){
        // Same layout as the three-argument form, but the unit size is passed in instead of the
        // fixed 28sp.
        TextItem2 textItem = new TextItem2(hour,"小时",minute,"分");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit()+textItem.getValue2()+textItem.getUnit2());
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context,String.valueOf(textItem.getValue()).length(),String.valueOf(textItem.getValue()).length()+textItem.getUnit().length(),valueText_unitText_size)
                .setSizeSpanSpToPx(context,textItem.getFirstLength()+textItem.getValue2Length(),textItem.getFirstLength()+textItem.getSecondLength(),valueText_unitText_size)
                .build();
    }
    /**
     * 整夜睡眠时间(分别指定数值、单位字号)
     * 显示效果：10小时2分
     *
     *
     */
    public static CharSequence buildSleepTime(Context context,String hour,String minute, int value_textSize,int unit_textSize){
        TextItem2 textItem = new TextItem2(hour,"小时",minute,"分");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit()+textItem.getValue2()+textItem.getUnit2());
        // Number ranges get value_textSize and unit ranges get unit_textSize, so the digits and
        // the units can be sized separately.
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context,0,String.valueOf(textItem.getValue()).length(),value_textSize)
                .setSizeSpanSpToPx(context,textItem.getFirstLength(),textItem.getFirstLength()+textItem.getValue2Length(),value_textSize)
                .setSizeSpanSpToPx(context,String.valueOf(textItem.getValue()).length(),String.valueOf(textItem.getValue()).length()+textItem.getUnit().length(),unit_textSize)
                .setSizeSpanSpToPx(context,textItem.getFirstLength()+textItem.getValue2Length(),textItem.getFirstLength()+textItem.getSecondLength(),unit_textSize)
                .build();
    }


    /**
     * 整夜睡眠时间(预定义单位字号)
     * 显示效果：10分钟
     *
     *
     */
    public static CharSequence buildSleepTime(Context context,String minute){
        // Minutes-only text such as "10分钟"; only the "分钟" part is resized, starting right after
        // the minute text.
        int valueText_unitText_size = 28;//单位的文本字号,sp
        TextItem2 textItem = new TextItem2(minute,"分钟");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit());
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context,String.valueOf(textItem.getValue()).length(),String.valueOf(textItem.getValue()).length()+textItem.getUnit().length(),valueText_unitText_size)
                .build();
    }



    /**
     * 整夜睡眠时间(指定单位字号)
     * 显示效果：10分钟
     *
     *
     */
    public static CharSequence buildSleepTime(Context context,String minute,int valueText_unitText_size){
        TextItem2 textItem = new TextItem2(minute,"分钟");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit());
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context,String.valueOf(textItem.getValue()).length(),String.valueOf(textItem.getValue()).length()+textItem.getUnit().length(),valueText_unitText_size)
                .build();
    }
    /**
     * 整夜睡眠时间(分别指定数值、单位字号)
     * 显示效果：10分钟
     *
     *
     */
    public static CharSequence buildSleepTime(Context context,String minute,int value_textSize,int unit_textSize){
        TextItem2 textItem = new TextItem2(minute,"分钟");
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue()+textItem.getUnit());
        // The digits from index 0 get value_textSize, and the "分钟" that follows them gets
        // unit_textSize.
        return new TextViewUtil(builder)
                .setSizeSpanSpToPx(context,0,String.valueOf(textItem.getValue()).length(),value_textSize)
                .setSizeSpanSpToPx(context,String.valueOf(textItem.getValue()).length(),String.valueOf(textItem.getValue()).length()+textItem.getUnit().length(),unit_textSize)
                .build();
    }



    /**
     * 图表项目的评估结论
     */
    public static String getWordStatus(int status, TipStatusType tipStatusType) {
        // Each chart type reads status its own way; codes not listed give "正常" for
        // AVERAGE_PRESSURE and AHI but an empty string for PRESSURE and SLEEP_TIME.
        if (tipStatusType == TipStatusType.AVERAGE_PRESSURE) {
            switch (status) {
                case -1:
                    return "低血压";
                case 1:
                    return "轻度";
                case 2:
                    return "中度";
                case 3:
                    return "重度";
                default:
                    return "正常";
            }
        } else if (tipStatusType == TipStatusType.PRESSURE) {
            switch (status) {
                case 1:
                    return "偏高";
                case 0:
                    return "正常";
                case -1:
                    return "偏低";
                default:
                    return "";
            }
        } else if (tipStatusType == TipStatusType.SLEEP_TIME) {
            switch (status) {
                case 1:
                    return "偏多";
                case 0:
                    return "正常";
                case -1:
                    return "偏少";
                default:
                    return "";
            }
        } else if (tipStatusType == TipStatusType.AHI) {
            switch (status) {
                case 3:
                    return "重度";
                case 2:
                    return "中度";
                case 1:
                    return "轻度";
                default:
                    return "正常";
            }
        } else if (tipStatusType == TipStatusType.GRADE) {
            // GRADE treats status as a score: 80 and above gives "正常", 60 to 79 gives "一般", and
            // below 60 gives "较差".
            if (status >= 80) {
                return "正常";
            } else if (status >= 60) {
                return "一般";
            } else {
                return "较差";
            }
        } else {
            // Any other type, including a null tipStatusType, reads 0 as "正常" and every other code
            // as "异常".
            switch (status) {
                case 0:
                    return "正常";
                default:
                    return "异常";
            }
        }
    }

    /**
     * 图表项目的结论文字颜色
     */
    public static int getColorStatus(int status) {
        // Only status 0 gets the first color; every other value, including negative ones, gets the
        // second.
        switch (status) {
            case 0:
                return 0xFF3DA400;
            default:
                return 0xFFF4A134;
        }
    }

    public static int getStatus(byte b_in) {
        // Bytes 0x01 to 0x04 map in reverse order to 4 down to 1; any other byte gives 0.
        switch (b_in) {
            case 0x01:
                return 4;
            case 0x02:
                return 3;
            case 0x03:
                return 2;
            case 0x04:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 将byte转成无符号整型
     */
    public static int getUnsignedByte (byte b_in){
        // Masking with 0xff undoes sign extension, so (byte)0xF0, which is -16, gives 240; results
        // always lie in 0..255.
        return  b_in&0xff;
    }
}
