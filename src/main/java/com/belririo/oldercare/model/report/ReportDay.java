/*
 * One day's full sleep report: times, scores and counts at top level, with nested objects for
 * blood pressure, body movement, breath, heart, sleep stages, snoring and warnings. The six series
 * types nested here each carry a data_value string with a data_length.
 */
package com.belririo.oldercare.model.report;

import java.util.ArrayList;

public class ReportDay {
    public String awake_time;
    public String bed_time;
    public String date;
    public String device_id;
    public int id;
    public String out_bed_time;
    public int status;
    /**
     * total_sleep_time is an int, while the clock-style times above and sleep_time are strings.
     */
    public int total_sleep_time;
    public double health_index;
    public double sleep_efficiency;
    public double sleep_quality;
    public String sleep_time;
    public String tips;
    public ArrayList<String> latest_quality_list;
    public ReportPressure diastolic_pressure;
    public ReportPressure systolic_pressure;
    public ReportBodyMove body_movement;
    public ReportBreath breath;
    public ReportHeart heart;
    public ReportSleepDetail sleep_detail;
    public ReportSnore snore;
    /**
     * osa_times also exists inside ReportBreath, so the count is available at two levels.
     */
    public int osa_times;
    public int turnover_times;
    //waring
    public ArrayList<ReportWarningInfo> warning_info_list;
    public ReportWarningInfoStatistics warning_info_statistics;

    /**
     * Blood pressure statuses live here at top level because ReportPressure has no status fields.
     */
    public int blood_pressure_highest_status;
    public int blood_pressure_average_status;
    public int blood_pressure_lowest_status;
    public String blood_pressure_advice;
    public String blood_pressure_analysis;
    @Deprecated
    public String care_advice;
    @Deprecated
    public String care_tips;
}
