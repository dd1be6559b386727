/*
 * Holds one day of a sleep cycle: a date label, quality score, movement and balance counts, bed
 * and out-of-bed times as Strings, and that day's DailySleepDetail.
 */
package com.belririo.oldercare.model.report.cycle;

public class SleepStage {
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
    public DailySleepDetail daily_sleep_detail;
}
