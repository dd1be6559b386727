/*
 * Plain holder for one day's report preview, filled field by field with no constructor logic.
 */
package com.belririo.oldercare.model.home;

public class ReportPreview {
    public String date;
    public int sleep_quality;
    public int breatheAverage;
    public int heartAverage;
    public String previewTip;
}
