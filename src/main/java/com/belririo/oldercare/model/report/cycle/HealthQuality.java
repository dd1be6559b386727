/*
 * Groups the health part of a cycle report as plain public fields with no logic. It holds analysis
 * and advice text, breath, snore and heart summaries from the report package, separate systolic
 * and diastolic pressure summaries and reading lists, three blood-pressure status ints, and a list
 * of HealthStage entries. ReportCycle and TrendCycle each hold one of these as health_quality.
 * Fields keep Java defaults, so object fields and lists stay null and ints stay 0 until something
 * assigns them.
 */
package com.belririo.oldercare.model.report.cycle;

import com.belririo.oldercare.model.report.ReportBreath;
import com.belririo.oldercare.model.report.ReportHeart;
import com.belririo.oldercare.model.report.ReportPressure;
import com.belririo.oldercare.model.report.ReportSnore;

import java.util.ArrayList;

/**
 * diastolic健康质量舒张压
 * breath健康质量呼吸均值
 */
public class HealthQuality {
    /**
     * systolic : 71,57,57,55,
     * diastolic : 28,88,93,60,
     * breath : {"distribute":[],"highest":16,"lowest":8,"average":12}
     * snore : {"distribute":[],"event_times":0}
     * blood_pressure_analysis : 除你收缩压(24%),舒张压(25%),
     * blood_pressure_advice : 建议将收缩压维持在110mmHg左右，舒张压维持在70mmHg左右，不能太高也不能太低。
     * heart : {"distribute":[],"average":0}
     * warning_breath : 1
     * systolic_pressure : {"highest_pressure":71,"lowest_pressure":55,"average_pressure":59,"highest_status":1,"lowest_status":1,"average_status":1}
     * diastolic_pressure : {"highest_pressure":93,"lowest_pressure":28,"average_pressure":67,"highest_status":1,"lowest_status":1,"average_status":1}
     * health_stage : [{"date":"12月15","health_index":56,"ahi_index":10,"breath_variance_index":4.6,"heart_variance_index":5,"warning_breath_times":0,"warning_left_bed_times":1,"warning_heart_times":0,"systolic_pressure":"","diastolic_pressure":"","lowest_systolic_pressure":"","highest_systolic_pressure":"","lowest_diastolic_pressure":"","highest_diastolic_pressure":"","warning_info_list":[{"length":0,"times":0,"type":1},{"length":0,"times":0,"type":2},{"length":0,"times":0,"type":3}]},{"date":"12月15","health_index":82,"ahi_index":9,"breath_variance_index":3.8,"heart_variance_index":3,"warning_breath_times":0,"warning_left_bed_times":0,"warning_heart_times":0,"systolic_pressure":"","diastolic_pressure":"","snore":67,"breath":3,"heart":77,"lowest_breath":0,"highest_breath":20,"lowest_heart":0,"highest_heart":83,"warning_info_list":[{"length":0,"times":0,"type":1},{"length":0,"times":0,"type":2},{"length":0,"times":0,"type":3}]}]
     */

    public String blood_pressure_analysis;
    public String blood_pressure_advice;
    public int warning_breath;
    public ReportBreath breath;
    public ReportSnore snore;
    public int warning_heart;
    /**
     * Both pressure summaries use the same ReportPressure type, so diastolic_pressure and
     * systolic_pressure are told apart only by field name.
     */
    public ReportPressure diastolic_pressure;
    public ReportHeart heart;
    public ReportPressure systolic_pressure;
    /**
     * Readings are boxed Integers, so an element can be null, and auto-unboxing a null element
     * into an int throws NullPointerException.
     */
    public ArrayList<Integer> diastolic_pressure_list;
    public ArrayList<Integer> systolic_pressure_list;
    public int blood_pressure_average_status;
    public int blood_pressure_highest_status;
    public int blood_pressure_lowest_status;
    /**
     * Null until assigned, so check it before iterating or reading its size.
     */
    public ArrayList<HealthStage> health_stage;
    public int abnormal_blood_days;
}
