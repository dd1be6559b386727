/*
 * Public, mutable holder for one sleep entry of a monthly report: four durations plus sleep and
 * wake time strings.
 */
package com.belririo.oldercare.out.chart.v3;

public class MonthSleepStage {
    public int sleep_duration;
    public int deep_sleep_duration;
    public int clear_duration;
    public int shallow_sleep_duration;
    public String sleep_time;
    public String wake_time;

    /**
     * Arguments come in the order clear, total, shallow, deep, which differs from the field order;
     * callers must follow it.
     */
    public MonthSleepStage(int clear_duration, int sleep_duration, int shallow_sleep_duration, int deep_sleep_duration, String sleep_time, String wake_time) {
        this.sleep_duration = sleep_duration;
        this.deep_sleep_duration = deep_sleep_duration;
        this.clear_duration = clear_duration;
        this.shallow_sleep_duration = shallow_sleep_duration;
        this.sleep_time = sleep_time;
        this.wake_time = wake_time;
    }

}
