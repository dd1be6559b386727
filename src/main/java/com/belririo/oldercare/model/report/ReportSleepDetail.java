/*
 * Sleep detail for a report: times and counts as ints, a stage series string with its length, five
 * ReportStatusStage entries for awake, deep, REM, out-of-bed and shallow stages, and a list of
 * out-of-bed events.
 */
package com.belririo.oldercare.model.report;

import com.belririo.oldercare.out.bean.LeaveBedBean;

import java.util.ArrayList;

public class ReportSleepDetail {
    /**
     * These times are ints here, while ReportDay keeps its times as strings.
     */
    public int awake_time;
    public int bed_time;
    public int data_length;
    public String data_value;
    public int efficiency;
    public int latency;
    public int latency_status;
    public int total_sleep_time;
    public int total_sleep_time_status;
    public int awake_times;
    public int rem_times;
    public String analysis;
    public String advice;//"睡眠建议"
    public ReportStatusStage awake_stage;
    public ReportStatusStage deep_stage;
    public ReportStatusStage rem_stage;
    public ReportStatusStage out_bed_stage;
    public ReportStatusStage shallow_stage;
    public int out_bed_times;//离床次数
    public int out_bed_time_int;//离床时长
    public ArrayList<LeaveBedBean> out_bed_list;
}
