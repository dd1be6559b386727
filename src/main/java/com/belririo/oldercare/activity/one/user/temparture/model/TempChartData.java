/*
 * Carries chart values in public fields with no logic; duration starts at 0, hadData false.
 */
package com.belririo.oldercare.activity.one.user.temparture.model;

public class TempChartData {
    public float start;
    public float end;
    public String date;
    public int duration = 0;//持续时间
    public boolean hadData = false;
    public int startRights;
    public int endRights;
}
