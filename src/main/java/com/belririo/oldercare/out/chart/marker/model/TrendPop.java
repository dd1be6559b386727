package com.belririo.oldercare.out.chart.marker.model;

/**
 * One point of a trend chart as its marker shows it: the value, the date text and whether that day
 * has a report.
 */
public class TrendPop {
    public String time = "";
    public int num;
    public boolean hadReport = false;
}
