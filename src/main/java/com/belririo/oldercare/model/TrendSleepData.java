/*
 * Holds one day's sleep trend: two integer lists for status and length, which start null, text
 * labels that start as empty strings, and two X-axis measures.
 */
package com.belririo.oldercare.model;

import java.util.List;

public class TrendSleepData {
    public int dayOfMonth;
    public boolean hadReport = true;
    public List<Integer> sleepStatus;
    public List<Integer> sleepLength;
    public String dayOfWeek = "";
    public String date = "";
    /**
     * X轴 之 间隔
     */
    public int spaceMin = 0;
    /**
     * X轴 间最大与最少刻度之长度
     */
    public int duringMin = 0;

}
