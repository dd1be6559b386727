/*
 * Monthly report data: average sleep duration and times, plus date and sleep-stage lists that
 * start empty.
 */
package com.belririo.oldercare.out.chart.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * 月报
 */
public class ReportMonthParent {

    public int avg_sleep_duration;
    public String avg_sleep_time;
    public String avg_wake_time;
    public List<String> date = new ArrayList<>();
    public List<MonthSleepStage> month_sleep_stage = new ArrayList<>();

}
