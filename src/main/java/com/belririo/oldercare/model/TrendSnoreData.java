/*
 * Holds a snore count and a date; hadReport starts false, unlike TrendCandleData and
 * TrendSleepData.
 */
package com.belririo.oldercare.model;

import org.joda.time.DateTime;

public class TrendSnoreData {
    public int num;
    public boolean hadReport = false;
    public DateTime date;
}
