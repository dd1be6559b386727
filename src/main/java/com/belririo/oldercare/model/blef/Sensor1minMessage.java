/*
 * Holds one minute of bed-sensor readings as public int fields; the empty constructor leaves all
 * nine at 0, and the full constructor copies its arguments in declaration order.
 */
package com.belririo.oldercare.model.blef;

public class Sensor1minMessage {
    public int bed;//床尾1 枕部2 床尾3
    public int heart;//心率
    public int breath;//呼吸率
    public int mMmean;//平均体动
    public int Mmin;//体动分钟数
    public int NSD;//左翻身次数
    public int NPD;//右翻身次数
    public int SBP;//收缩压 -值
    public int DBP;//舒张压-差值
    public Sensor1minMessage(){

    }

    public Sensor1minMessage(int bed, int heart, int breath, int mMmean, int mmin, int NSD, int NPD, int SBP, int DBP) {
        this.bed = bed;
        this.heart = heart;
        this.breath = breath;
        this.mMmean = mMmean;
        // No this. is needed here because the parameter is spelled mmin, so it does not shadow the
        // field Mmin.
        Mmin = mmin;
        this.NSD = NSD;
        this.NPD = NPD;
        this.SBP = SBP;
        this.DBP = DBP;
    }
}
