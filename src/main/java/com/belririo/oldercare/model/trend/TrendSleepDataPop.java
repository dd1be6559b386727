/*
 * Flat holder of one day's sleep figures, percentages, lengths and status ints. Most String fields
 * start empty, but date starts null. Percentages start at 0.
 */
package com.belririo.oldercare.model.trend;

public class TrendSleepDataPop {
    public String date;
    public String sleep = "";
    public String asleep = "";
    public String awake = "";
    public String onBedTime = "";
    public String latency = "";
    public int deepPercent = 0;
    public int shallowPercent = 0;
    public int remPercent = 0;
    public int clearPercent = 0;
    public int grade;
    @Deprecated
    public int status;
    /**
     * hadReport defaults to false, so a new instance reads as having no report until the flag is
     * set.
     */
    public boolean hadReport = false;
    public String totalSleepTime = "";
    public int leaveLength;
    public int leaveLengthStatus;
    public int leaveBedTimes;
    public int clearTime;

    public int totalSleepTimeStatus;
    public int onBedTimeStatus;
    public int latencyStatus;

    public int deepStatus;
    public int shallowStatus;
    public int remStatus;
    public int clearStatus;
}
