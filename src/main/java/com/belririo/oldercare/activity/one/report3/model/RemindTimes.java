/*
 * Plain holder for three reminder counts (heart, breath, leave). All three start at 0 unless the
 * three-argument constructor sets them.
 */
package com.belririo.oldercare.activity.one.report3.model;

public class RemindTimes{
    public int heartTimes = 0;
    public int breathTimes = 0;
    public int leaveTimes = 0;

    public RemindTimes(){}

    public RemindTimes(int heartTimes, int breathTimes, int leaveTimes) {
        this.heartTimes = heartTimes;
        this.breathTimes = breathTimes;
        this.leaveTimes = leaveTimes;

    }
}
