/*
 * Heart part of a day report: a rate series with its length, highest, lowest and average each with
 * a status, a variance index, morning pulse, health index status, and analysis and advice text.
 */
package com.belririo.oldercare.model.report;

public class ReportHeart {
    public String data_value;
    public int data_length;
    public int highest;
    public int highest_status;
    public int lowest;
    public int lowest_status;
    public int average;
    public int average_status;
    public double variance_index;// 方差异常指数
    public int variance_index_status;//异常指数状态（ 1-正常(－5至5)，2-异常高(＞5)，-1-异常低(＜－5)）
    public int morning_pulse;//晨脉/次每分钟（闹铃停止被激活时间前一分钟的脉动数）
    public int morning_pulse_status;//晨脉状态（ 1-正常(60-100)，2-异常高(＞100)，-1-异常低(＜60)）
    public int health_index_status;//健康指数状态（1-较好，-1-较差）
    public String analysis;//心率分析
    public String advice;//"心率建议"
    public int status;//心脏指标状态
}
