package com.belririo.oldercare.model.report.cycle;

/**
 * @ Description:呼吸
 * <p>
 * ahi : int  AHI指数
 * variance_index :double  方差指数
 * osa_times: int OSA次数
 * average: int 平均值
 * highest: int  最大值
 * lowest: int ;  最小值
 */
@Deprecated
public class BreathInCycle {
    /**
     * Fields are public and named after the keys listed above, so renaming one breaks that match.
     */
    public int ahi;
    public double variance_index;
    public int osa_times;
    public int average;
    public int highest;
    public int lowest;
}
