/*
 * Trend version of SleepStage with the same fields, except that daily_sleep_detail is a
 * TrendDailySleepDetail, which adds stage summaries and status ints.
 */
package com.belririo.oldercare.model.trend;

public class TrendSleepStage {
    /**
     * date : 12月16
     * quality : 36
     * body_movement_times : 0
     * sleep_balance_index : 0
     * bed_time : 0
     * out_bed_time : 0
     */

    public String date;
    public int quality;
    public int body_movement_times;
    public int sleep_balance_index;
    public String bed_time;
    public String out_bed_time;
    public TrendDailySleepDetail daily_sleep_detail;
}
