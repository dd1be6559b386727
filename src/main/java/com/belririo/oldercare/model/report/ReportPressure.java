/*
 * Blood-pressure series with its extremes, average, and separate awake and sleep values, but no
 * status codes.
 */
package com.belririo.oldercare.model.report;

public class ReportPressure {
    public String data_value;
    public int data_length;
    public int highest;
    public int lowest;
    public int average;
    public int awake_pressure;
    public int sleep_pressure;
}
