/*
 * Holds one day's averaged vital values; every int field starts at zero.
 */
package com.belririo.oldercare.model;

public class AvgLastRealData {

    public int day = 0;
    public int hr = 0;
    public int br = 0;
    public int bmHigh = 0;
    public int bmLow = 0;
    public int time = 0;

}
