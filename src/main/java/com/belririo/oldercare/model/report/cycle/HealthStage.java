/*
 * Carries one entry's health figures within a cycle as public fields with no methods. It holds a
 * health index, AHI and variance indices, warning counts, pressure, snore, breath and heart values
 * with their lowest and highest, and a list of warning info. Primitive fields default to 0 when
 * unset.
 */
package com.belririo.oldercare.model.report.cycle;

import com.belririo.oldercare.model.report.ReportWarningInfoCycle;

import java.util.ArrayList;

public class HealthStage {
    /**
     * date : 12月16
     * health_index : 88.9
     * ahi_index : 2
     * breath_variance_index : 3.1
     * heart_variance_index : 1.5
     * warning_breath_times : 0
     * warning_left_bed_times : 0
     * warning_heart_times : 1
     * systolic_pressure : 71
     * diastolic_pressure : 28,88,93
     * snore : 20
     * breath : 15
     * heart : 15
     * lowest_breath : 15
     * highest_breath : 15
     * lowest_heart : 15
     * highest_heart : 15
     * warning_info_list : [{"length":0,"times":0,"type":1},{"length":0,"times":0,"type":2},{"length":0,"times":0,"type":3}]
     * lowest_systolic_pressure :
     * highest_systolic_pressure :
     * lowest_diastolic_pressure :
     * highest_diastolic_pressure :
     */

    public String date;
    /**
     * health_index is a double, so a value such as 88.9 keeps its decimal. The variance indices
     * below are float and hold less precision.
     */
    public double health_index;
    public int ahi_index;
    public float breath_variance_index;
    public float heart_variance_index;
    public int warning_breath_times;
    public int warning_left_bed_times;
    public int warning_heart_times;
    public int systolic_pressure;
    public int diastolic_pressure;
    public int snore;
    public int breath;
    public int heart;
    public int lowest_breath;
    public int highest_breath;
    public int lowest_heart;
    public int highest_heart;
    /**
     * Null until assigned, unlike the int fields around it, which read 0 when unset.
     */
    public ArrayList<ReportWarningInfoCycle> warning_info_list;
    public int lowest_systolic_pressure;
    public int highest_systolic_pressure;
    public int lowest_diastolic_pressure;
    public int highest_diastolic_pressure;
}
