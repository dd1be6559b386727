/*
 * Top-level model of a cycle report, holding scalar indices, start and end sleep times as Strings,
 * a warning statistics object, and the nested SleepQuality and HealthQuality models. Data nests
 * top-down: sleep_quality holds a SleepStage list, and each SleepStage holds a DailySleepDetail.
 * health_quality likewise holds a HealthStage list. Reaching one day's sleep detail therefore
 * means following ReportCycle, then SleepQuality, then SleepStage, then DailySleepDetail. There is
 * no behavior, and every field is public and starts at its Java default.
 */
package com.belririo.oldercare.model.report.cycle;

import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;

/**
 * status : 2
 * health_index : 74.6
 * ahi_index : 48
 * pressure_index : 11
 * breath_variance_index : 0.2
 * heart_variance_index : 0.1
 * body_health_index : 81
 * start_sleep_time : 07月30日 12时08分
 * end_sleep_time : 07月30日 13时32分
 * warning_info_statistics : {"cardiac_arrest_times":0,"bradycardia_times":3,"bradycardia_length":1420,"tachycardia_times":0,"tachycardia_length":0,"ahi_times":18,"ahi_length":1700,"abnormal_times":2,"abnormal_length":0,"intermittent_times":0}
 * sleep_quality : {"avg_body_movement_times":4,"avg_warning_left_bed_times":0,"compare_last_tips":"","use_mobile_tips":"近几次睡眠有些焦虑，建议减少使用手机","last_day_quality_tips":"昨天入睡难，身体易过劳，最好早点上床开始放松。","sleep_detail":{"bed_time":{"label":"离床时间","status":3,"value":"66分钟"},"efficiency":{"label":"睡眠效率","status":1,"value":"69%"},"latency":{"label":"入睡时长","status":1,"value":"2分钟"},"total_sleep_time":{"label":"总睡眠时长","status":2,"value":"9小时31分钟"},"shallow_stage":{"label":"浅睡时长","status":3,"value":"3小时16分钟","percent":64},"deep_stage":{"label":"深睡","status":3,"value":"3小时31分钟","percent":34},"rem_stage":{"label":"REM","status":2,"value":"2小时47分钟","percent":31},"awake_stage":{"label":"清醒","status":3,"value":"30分钟","percent":0}},"sleep_stage":[{"date":"12月16","quality":36,"body_movement_times":0,"sleep_balance_index":0,"bed_time":0,"out_bed_time":0},{"date":"12月15","quality":82,"body_movement_times":1,"sleep_balance_index":3,"bed_time":23495,"out_bed_time":25207},{"date":"12月14","quality":88,"body_movement_times":0,"sleep_balance_index":0,"bed_time":22517,"out_bed_time":24515},{"date":"12月13","quality":0,"body_movement_times":0,"sleep_balance_index":0,"bed_time":0,"out_bed_time":0},{"date":"12月12","quality":76,"body_movement_times":8,"sleep_balance_index":3,"bed_time":22583,"out_bed_time":25239},{"date":"12月11","quality":64,"body_movement_times":5,"sleep_balance_index":3,"bed_time":23438,"out_bed_time":25123},{"date":"12月09","quality":94,"body_movement_times":1,"sleep_balance_index":0,"bed_time":22539,"out_bed_time":24501}],"latest_quality_list":["1.心情好、作息规律睡眠大都不错","2.不要在睡前1~2小时内吃大量食物,以免增加胃部负担影响睡眠。  ","3.将你起床时间固定在上午7:00点左右,坚持每天都在同一时间起,对调整睡眠帮助很大。","4.多运动,多晒太阳是令人开心的秘方,晒太阳能提高体内血清素和多巴胺分泌。  "],"rights":{"durationRights":20,"interruptionRights":19,"deepRights":20,"remRights":40,"efficiencyRights":12}}
 * health_quality : {"systolic":"71,57,57,55,","diastolic":"28,88,93,60,","breath":{"distribute":[],"highest":16,"lowest":8,"average":12},"snore":{"distribute":[],"event_times":0},"blood_pressure_analysis":"除你收缩压(24%),舒张压(25%),","blood_pressure_advice":"建议将收缩压维持在110mmHg左右，舒张压维持在70mmHg左右，不能太高也不能太低。","heart":{"distribute":[],"average":0},"warning_breath":1,"systolic_pressure":{"highest_pressure":71,"lowest_pressure":55,"average_pressure":59,"highest_status":1,"lowest_status":1,"average_status":1},"diastolic_pressure":{"highest_pressure":93,"lowest_pressure":28,"average_pressure":67,"highest_status":1,"lowest_status":1,"average_status":1},"health_stage":[{"date":"12月15","health_index":56,"ahi_index":10,"breath_variance_index":4.6,"heart_variance_index":5,"warning_breath_times":0,"warning_left_bed_times":1,"warning_heart_times":0,"systolic_pressure":"","diastolic_pressure":"","lowest_systolic_pressure":"","highest_systolic_pressure":"","lowest_diastolic_pressure":"","highest_diastolic_pressure":"","warning_info_list":[{"length":0,"times":0,"type":1},{"length":0,"times":0,"type":2},{"length":0,"times":0,"type":3}]},{"date":"12月15","health_index":82,"ahi_index":9,"breath_variance_index":3.8,"heart_variance_index":3,"warning_breath_times":0,"warning_left_bed_times":0,"warning_heart_times":0,"systolic_pressure":"","diastolic_pressure":"","snore":67,"breath":3,"heart":77,"lowest_breath":0,"highest_breath":20,"lowest_heart":0,"highest_heart":83,"warning_info_list":[{"length":0,"times":0,"type":1},{"length":0,"times":0,"type":2},{"length":0,"times":0,"type":3}]}]}
 */

public class ReportCycle {
    /**
     * // status : 0 体动指数异常 1 体动有点多 3 体动指数正常
     */

    public int status;
    /**
     * health_index is a double, so a value such as 74.6 keeps its decimal, while body_health_index
     * below is an int.
     */
    public double health_index;
    /**
     * ahi_index and pressure_index are ints, so a fractional value needs an explicit cast, which
     * drops its fraction, before it can be assigned.
     */
    public int ahi_index;
    public int pressure_index;
    /**
     * These variance indices are doubles here but floats in HealthStage. Copying a HealthStage
     * value into this object widens without a cast, while copying the other way needs one.
     */
    public double breath_variance_index;
    public double heart_variance_index;
    public int body_health_index;
    /**
     * Start and end sleep times are kept as Strings rather than numeric timestamps, so comparing
     * or subtracting them needs parsing first.
     */
    public String start_sleep_time;
    public String end_sleep_time;
    public ReportWarningInfoStatistics warning_info_statistics;
    /**
     * TrendCycle declares these same fields plus a tips String but types sleep_quality as
     * TrendSleepQuality, so neither class can be assigned to the other.
     */
    public SleepQuality sleep_quality;
    public HealthQuality health_quality;
    /**
     * Separate from the sleep_balance_index carried by each SleepStage in sleep_quality. It starts
     * at 0 when unset.
     */
    public int sleep_balance_index;
}
