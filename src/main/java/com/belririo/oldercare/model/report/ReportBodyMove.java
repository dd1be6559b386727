/*
 * Body-movement part of a day report: the series as one string, its length, and a total.
 */
package com.belririo.oldercare.model.report;

public class ReportBodyMove {
    public String data_value;
    public int data_length;
    public int total;
}
