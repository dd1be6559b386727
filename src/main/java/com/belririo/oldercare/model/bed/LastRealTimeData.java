/*
 * Holds one latest reading of hr, br, a string bm and an int time, optionally tagged with a date
 * string.
 */
package com.belririo.oldercare.model.bed;

public class LastRealTimeData {
    public String date;
    public int hr;
    public int br;
    public String bm;
    public int time;

    public LastRealTimeData() {
    }

    /**
     * Leaves date null; use the five-argument form when a date is known.
     */
    public LastRealTimeData(int hr, int br, String bm, int time) {
        this.hr = hr;
        this.br = br;
        this.bm = bm;
        this.time = time;
    }

    public LastRealTimeData(String date, int hr, int br, String bm, int time) {
        this.date = date;
        this.hr = hr;
        this.br = br;
        this.bm = bm;
        this.time = time;
    }
}
