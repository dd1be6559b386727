package com.belririo.oldercare.model.report.cycle;

/**
 * @ Description:每日详情
 * <p>
 * data_length : int 数据长度
 * status: int  状态
 * Efficiency : int 睡眠效率
 * bed_time: int 总离床时间
 * latency : int 入睡时长
 * total_sleep_time: int 总睡眠时间
 * awake_time: int 总清醒时间
 * deep_times : int 深睡次数
 * rem_times: int  REM次数
 * out_bed_times : int 离床次数
 * data_value: String 睡眠数据稳定
 */
public class DailySleepDetail {
    /**
     * TrendDailySleepDetail repeats these fields and adds stage objects and two status codes.
     */
    public int data_length;
    public int status;
    public int efficiency;
    public int bed_time;
    public int latency;
    public int total_sleep_time;
    public int awake_time;
    public int deep_times;
    /**
     * awake_times and shallow_times have no entry in the list above.
     */
    public int awake_times;
    public int shallow_times;
    public int rem_times;
    public int out_bed_times;
    public String data_value;
    public int latency_status;
}
