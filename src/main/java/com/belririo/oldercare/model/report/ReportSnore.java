/*
 * Snoring part of a report: series string and length, total, average, status, and analysis and
 * advice text.
 */
package com.belririo.oldercare.model.report;

public class ReportSnore {
    public int data_length;
    public String data_value;
    public int total;
    public int average;
    public String advice;
    public int status;
    public String analysis;
}
