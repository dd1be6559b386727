/*
 * Holds one stage of a cycle range as plain public fields with no methods. date stays null until
 * assigned, duration starts at 0, and every boolean flag starts false.
 */
package com.belririo.oldercare.model.report.cycle;

public class CycleRangerStage {
    public String date;
    public long start;
    public long end;
    public String day0fWeek;
    public float sleepRights;
    public float wakeRights;
    public int startRights;
    public int endRights;
    public int duration = 0;
    public boolean hadData = false;
    @Deprecated
    public boolean isStartcross = false;
    @Deprecated
    public boolean isEndcross = false;
    public boolean isError = false;
}
