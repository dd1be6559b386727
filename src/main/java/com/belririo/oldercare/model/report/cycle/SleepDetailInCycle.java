package com.belririo.oldercare.model.report.cycle;

import com.belririo.oldercare.model.report.ReportStatusStage;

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
@Deprecated
public class SleepDetailInCycle {
    /**
     * TrendSleepDetail carries these same fields plus out-of-bed data, advice and analysis.
     */
    public int out_bed_times;
    public int total_sleep_time;
    public int latency;
    public int efficiency;
    /**
     * Stage durations come as ReportStatusStage objects, while counts and totals stay plain ints.
     */
    public int awake_time;
    public int rem_times;
    public ReportStatusStage rem_stage;
    public ReportStatusStage shallow_stage;
    public int bed_time;
    public ReportStatusStage awake_stage;
    public ReportStatusStage deep_stage;
}
