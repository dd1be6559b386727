/*
 * One sleep stage's duration, its share as a percent string, and a status code.
 */
package com.belririo.oldercare.model.report;

public class ReportStatusStage {
    public int duration;
    public String percent;
    public int status;//OutBedStatus
}
