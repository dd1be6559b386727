/*
 * Trend-side sleep quality data, holding averages, compare and general tips text, a
 * TrendSleepDetail summary, a TrendSleepStage list and advice lines. It declares the same field
 * names as SleepQuality. The difference is that sleep_detail and sleep_stage use trend types.
 * TrendSleepDetail carries stage summaries, an out_bed_list of LeaveBedBean, and advice and
 * analysis text. There are no methods.
 */
package com.belririo.oldercare.model.trend;

import java.util.ArrayList;

public class TrendSleepQuality {
    /**
     * avg_body_movement_times : 4
     * avg_warning_left_bed_times : 0
     * compare_last_tips :
     * use_mobile_tips : 近几次睡眠有些焦虑，建议减少使用手机
     * last_day_quality_tips : 昨天入睡难，身体易过劳，最好早点上床开始放松。
     * sleep_detail : {"bed_time":{"label":"离床时间","status":3,"value":"66分钟"},"efficiency":{"label":"睡眠效率","status":1,"value":"69%"},"latency":{"label":"入睡时长","status":1,"value":"2分钟"},"total_sleep_time":{"label":"总睡眠时长","status":2,"value":"9小时31分钟"},"shallow_stage":{"label":"浅睡时长","status":3,"value":"3小时16分钟","percent":64},"deep_stage":{"label":"深睡","status":3,"value":"3小时31分钟","percent":34},"rem_stage":{"label":"REM","status":2,"value":"2小时47分钟","percent":31},"awake_stage":{"label":"清醒","status":3,"value":"30分钟","percent":0}}
     * sleep_stage : [{"date":"12月16","quality":36,"body_movement_times":0,"sleep_balance_index":0,"bed_time":0,"out_bed_time":0},{"date":"12月15","quality":82,"body_movement_times":1,"sleep_balance_index":3,"bed_time":23495,"out_bed_time":25207},{"date":"12月14","quality":88,"body_movement_times":0,"sleep_balance_index":0,"bed_time":22517,"out_bed_time":24515},{"date":"12月13","quality":0,"body_movement_times":0,"sleep_balance_index":0,"bed_time":0,"out_bed_time":0},{"date":"12月12","quality":76,"body_movement_times":8,"sleep_balance_index":3,"bed_time":22583,"out_bed_time":25239},{"date":"12月11","quality":64,"body_movement_times":5,"sleep_balance_index":3,"bed_time":23438,"out_bed_time":25123},{"date":"12月09","quality":94,"body_movement_times":1,"sleep_balance_index":0,"bed_time":22539,"out_bed_time":24501}]
     * latest_quality_list : ["1.心情好、作息规律睡眠大都不错","2.不要在睡前1~2小时内吃大量食物,以免增加胃部负担影响睡眠。  ","3.将你起床时间固定在上午7:00点左右,坚持每天都在同一时间起,对调整睡眠帮助很大。","4.多运动,多晒太阳是令人开心的秘方,晒太阳能提高体内血清素和多巴胺分泌。  "]
     */

    public int avg_body_movement_times;
    public int avg_warning_left_bed_times;
    public String compare_last_tips;
    public String tips;
    /**
     * Holds the period summary, including out_bed_list, which is null until assigned like every
     * object field here.
     */
    public TrendSleepDetail sleep_detail;
    /**
     * Each TrendSleepStage holds a TrendDailySleepDetail, so per-day stage summaries are reached
     * through this list.
     */
    public ArrayList<TrendSleepStage> sleep_stage;
    /**
     * Null until assigned, so check it before iterating.
     */
    public ArrayList<String> latest_quality_list;
}
