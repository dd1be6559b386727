/*
 * Holds a period of body pressure results: begin and end as floats, tips text, and total, high,
 * low and normal counts. It also holds systolic and diastolic reading lists, and average, highest
 * and lowest as Strings. Per-day results sit in UserBodyResult and UserBodyAbnormal lists.
 */
package com.belririo.oldercare.model.user;

import java.util.ArrayList;

public class UserBodyCycle {
    /**
     * begin : 2017-11-17
     * end : 2017-11-21
     * tips : 您本周收缩压达标率为16%。高血压预警1次，超低血压0次。建议每日固定时间测量血压，尽可能排除其他因素对血压的干扰，以获取准确的血压数据。
     * total : 5
     * abnormal : 3
     * normal : 2
     * systolic_pressure_list : [82,81,83,84]
     * diastolic_pressure_list : [38,66,74]
     * average : 86
     * highest : 85
     * lowest : 87
     * result_list : [{"date":"11月17日","result":2},{"date":"11月18日","result":2},{"date":"11月19日","result":2},{"date":"11月20日","result":2},{"date":"11月21日","result":2}]
     * abnormal_list : [{"date":"11月18日","result":2,"systolic_pressure":82,"diastolic_pressure":38},{"date":"11月19日","result":2,"systolic_pressure":81,"diastolic_pressure":66},{"date":"11月20日","result":1,"systolic_pressure":83,"diastolic_pressure":74}]
     */

    public float begin;
    public float end;
    public String tips;
    public int total;
    public int high;
    public int low;
    public int normal;
    public ArrayList<Integer> systolic_pressure_list;
    public ArrayList<Integer> diastolic_pressure_list;
    /**
     * average, highest and lowest are Strings while the counts above are ints, so numeric
     * comparison needs parsing first.
     */
    public String average;
    public String highest;
    public String lowest;
    public ArrayList<UserBodyResult> result_list;
    public ArrayList<UserBodyAbnormal> abnormal_list;
}
