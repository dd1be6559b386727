package com.belririo.oldercare.model.trend;

import com.belririo.oldercare.model.report.ReportStatusStage;
import com.belririo.oldercare.out.bean.LeaveBedBean;

import java.util.ArrayList;

/**
 * @ Description:睡眠详情
 * <p>
 * out_bed_times: int 夜间离床次数
 * total_sleep_time :int  总睡眠时长
 * latency :int  入睡时长
 * efficiency: int 睡眠效率
 * awake_time: int  总觉醒时间
 * rem_times: int REM次数
 * rem_stage: ReportStatusStage  rem时长
 * shallow_stage: ReportStatusStage 浅睡时长
 * bed_time: int 总离床时间
 * awake_stage: ReportStatusStage  awake时长
 * deep_stage: ReportStatusStage 深睡时长
 */
public class TrendSleepDetail {
    public int out_bed_times;
    public int total_sleep_time;
    public int latency;
    public int efficiency;
    public int awake_time;
    public int rem_times;
    public ReportStatusStage rem_stage;
    public ReportStatusStage shallow_stage;
    public int bed_time;
    public ReportStatusStage awake_stage;
    public ReportStatusStage deep_stage;
    /**
     * out_bed_stage and out_bed_time_int add out-of-bed detail that SleepDetailInCycle lacks.
     */
    public ReportStatusStage out_bed_stage;
    public int out_bed_time_int;
    public int latency_status;
    public int total_sleep_time_status;
    /**
     * out_bed_times is a separate field, and this class does not keep it in step with the size of
     * this list.
     */
    public ArrayList<LeaveBedBean> out_bed_list;
    /**
     * advice and analysis are free text.
     */
    public String advice;
    public String analysis;
    public int awake_times;

    public int data_length;

    public String data_value;
}
