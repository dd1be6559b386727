package com.belririo.oldercare.model.report.cycle;

/**
 * @ Description:心跳
 * <p>
 * average : int 平均值
 * morning_pulse :int  晨间脉搏
 * variance_index: double  方差指数
 * highest : int 最高值
 * lowest: int  最低值
 */
public class HeartInCycle {
    public int average;
    public int morning_pulse;
    /**
     * The only fractional field here; the others are whole numbers.
     */
    public double variance_index;
    public int highest;
    public int lowest;

}
