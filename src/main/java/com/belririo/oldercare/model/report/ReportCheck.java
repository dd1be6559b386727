/*
 * Says whether a report exists for one date, with checked held as an int.
 */
package com.belririo.oldercare.model.report;

public class ReportCheck {
    public String date;
    public int checked;//是否有报告
}
