/*
 * Holds one day's candle-style trend values: a first set (last, today, high, low, preview) and a
 * parallel second set suffixed 2, plus a Joda DateTime and four status ints. The overloaded
 * constructors each fill a subset of these. Any field a constructor skips keeps its default: 0 for
 * ints, null for date, and true for both report flags. Every constructor takes last before today,
 * although the fields are declared in the other order, so argument order must follow the
 * signature.
 */
package com.belririo.oldercare.model;

import org.joda.time.DateTime;

public class TrendCandleData {
    public int dayOfMonth;
    public int today;
    public int last;
    public int high;
    public int low;
    public int preview;
    public int today2;
    public int last2;
    public int high2;
    public int low2;
    public int preview2;
    /**
     * Both flags start true; only the constructors with a leading boolean change hadReport, and no
     * constructor sets lastHadReport.
     */
    public boolean hadReport = true;
    public boolean lastHadReport = true;

    public TrendCandleData() {
    }

    public TrendCandleData(int dayOfMonth, int last, int today, int high, int low) {
        this.dayOfMonth = dayOfMonth;
        this.today = today;
        this.last = last;
        this.high = high;
        this.low = low;
    }

    public TrendCandleData(int dayOfMonth, int last, int today, int high, int low, int preview) {
        this.dayOfMonth = dayOfMonth;
        this.today = today;
        this.last = last;
        this.high = high;
        this.low = low;
        this.preview = preview;
    }

    /**
     * Fills both sets but not preview or preview2, which stay 0.
     */
    public TrendCandleData(int dayOfMonth, int last, int today, int high, int low, int last2, int today2, int high2, int low2) {
        this.dayOfMonth = dayOfMonth;
        this.today = today;
        this.last = last;
        this.high = high;
        this.low = low;
        this.today2 = today2;
        this.last2 = last2;
        this.high2 = high2;
        this.low2 = low2;
    }

    public TrendCandleData(int dayOfMonth, int last, int today, int high, int low, int preview, int last2, int today2, int high2, int low2, int preview2) {
        this.dayOfMonth = dayOfMonth;
        this.today = today;
        this.last = last;
        this.high = high;
        this.low = low;
        this.today2 = today2;
        this.last2 = last2;
        this.high2 = high2;
        this.low2 = low2;
        this.preview = preview;
        this.preview2 = preview2;
    }

    /**
     * Works like the five-value constructor but also records hadReport from the first argument.
     */
    public TrendCandleData(boolean hadReport, int dayOfMonth, int last, int today, int high, int low) {
        this.hadReport = hadReport;
        this.dayOfMonth = dayOfMonth;
        this.today = today;
        this.last = last;
        this.high = high;
        this.low = low;
    }

    public TrendCandleData(boolean hadReport, int dayOfMonth, int last, int today, int high, int low, int last2, int today2, int high2, int low2) {
        this.hadReport = hadReport;
        this.dayOfMonth = dayOfMonth;
        this.today = today;
        this.last = last;
        this.high = high;
        this.low = low;
        this.today2 = today2;
        this.last2 = last2;
        this.high2 = high2;
        this.low2 = low2;
    }

    /**
     * No constructor sets this, so it stays null until setDate is called or the field is assigned.
     */
    public DateTime date;

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    /**
     * Four status slots, all zero until assigned; nothing in this class sets them.
     */
    public int status1 = 0;
    public int status2 = 0;
    public int status3 = 0;
    public int status4 = 0;
}
