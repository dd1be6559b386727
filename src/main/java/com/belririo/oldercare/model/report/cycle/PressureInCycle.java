package com.belririo.oldercare.model.report.cycle;

/**
 * @ Description:压力
 * <p>
 * awake_pressure :int  清醒压力
 * average: int 平均值
 * highest: int  最大值
 * lowest: int  最小值
 * sleep_pressure: int  睡眠压力
 */
@Deprecated
public class PressureInCycle {
    /**
     * awake_pressure and sleep_pressure sit beside average, highest and lowest, all as ints.
     */
    public int awake_pressure;
    public int average;
    public int highest;
    public int lowest;
    public int sleep_pressure;

}
