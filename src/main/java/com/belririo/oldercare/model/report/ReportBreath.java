/*
 * Breathing part of a day report: a series string with its length, apnea counts, average, highest
 * and lowest rates each paired with a status code, a variance index with status, and analysis and
 * advice text.
 */
package com.belririo.oldercare.model.report;

public class ReportBreath {
    public String data_value;
    public int data_length;
    public int ahi;//呼吸暂停发生次数
    public int ahi_status;//（-1-较低，1-正常，3-较高)
    public int osa_times;//呼吸暂停次数
    public int average;
    public int average_status;
    public int highest;
    public int highest_status;
    public int lowest;
    public int lowest_status;
    public int status;//呼吸状态
    public double variance_index;// 方差异常指数
    public int variance_index_status;//异常指数状态（ 1-正常(－5至5)，2-异常高(＞5)，-1-异常低(＜－5)）
    public String analysis;//呼吸分析
    public String advice;//"呼吸建议"
}
