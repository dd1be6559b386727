/*
 * Carries one heart-rate report between Android components: heart-rate points as MoveBean values,
 * a rounded average, min and max rate, a float slope, a variance kept as text, an awake rate,
 * warnings and a hasData flag. Setters fill it and writeToParcel flattens it. CREATOR or
 * readFromParcel restore it by reading the same sequence back, since a Parcel holds values by
 * position only.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belririo.oldercare.model.report.ReportWarningInfo;

import java.util.ArrayList;
import java.util.List;

public class HeartDetailInput implements Parcelable {
    //报告日期
    private String sleepDate;
    //心率点集合
    private ArrayList<MoveBean> heartBeans;
    //心率平均值
    private long heartAvgRound;
    //最小心率
    private int minHeart;
    //最大心率
    private int maxHeart;
    //心率斜率
    private float slopData;
    //心率方差
    private String heartVariance;
    //是否有数据
    private boolean hasData;
    //清醒时心率值
    private long heartMorning;
    /**
     * In the parcel, warnings are written right after heartBeans, not at the end where this field
     * is declared.
     */
    private List<ReportWarningInfo> warningList;

    public List<ReportWarningInfo> getWarningList() {
        return warningList;
    }

    public void setWarningList(List<ReportWarningInfo> warningList) {
        this.warningList = warningList;
    }

    public HeartDetailInput() {
    }
    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public ArrayList<MoveBean> getHeartBeans() {
        return heartBeans;
    }

    public void setHeartBeans(ArrayList<MoveBean> heartBeans) {
        this.heartBeans = heartBeans;
    }

    public long getHeartAvgRound() {
        return heartAvgRound;
    }

    public void setHeartAvgRound(long heartAvgRound) {
        this.heartAvgRound = heartAvgRound;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public float getSlopData() {
        return slopData;
    }

    public void setSlopData(float slopData) {
        this.slopData = slopData;
    }

    public String getHeartVariance() {
        return heartVariance;
    }

    public void setHeartVariance(String heartVariance) {
        this.heartVariance = heartVariance;
    }

    public long getHeartMorning() {
        return heartMorning;
    }

    public void setHeartMorning(long heartMorning) {
        this.heartMorning = heartMorning;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence: flag byte, date, heart points, warnings, average as a long, min and max as
        // ints, slope as a float, variance string, and awake rate as a long.
        dest.writeByte(this.hasData ? (byte) 1 : (byte) 0);
        dest.writeString(this.sleepDate);
        // A null list is stored as a -1 count and restored as null, so readers may see null rather
        // than an empty list after a round trip.
        dest.writeTypedList(this.heartBeans);
        dest.writeTypedList(this.warningList);
        dest.writeLong(this.heartAvgRound);
        dest.writeInt(this.minHeart);
        dest.writeInt(this.maxHeart);
        dest.writeFloat(this.slopData);
        dest.writeString(this.heartVariance);
        dest.writeLong(this.heartMorning);
    }

    /**
     * Refills this instance in place with the same reads as the protected constructor. Both must
     * stay in step with writeToParcel, because a missing or reordered read shifts every later
     * value.
     */
    public void readFromParcel(Parcel source) {
        this.hasData = source.readByte() != 0;
        this.sleepDate = source.readString();
        this.heartBeans = source.createTypedArrayList(MoveBean.CREATOR);
        this.warningList = source.createTypedArrayList(ReportWarningInfo.CREATOR);
        this.heartAvgRound = source.readLong();
        this.minHeart = source.readInt();
        this.maxHeart = source.readInt();
        this.slopData = source.readFloat();
        this.heartVariance = source.readString();
        this.heartMorning = source.readLong();
    }

    /**
     * Builds a new instance for CREATOR from a parcel written by writeToParcel.
     */
    protected HeartDetailInput(Parcel in) {
        this.hasData = in.readByte() != 0;
        this.sleepDate = in.readString();
        this.heartBeans = in.createTypedArrayList(MoveBean.CREATOR);
        this.warningList = in.createTypedArrayList(ReportWarningInfo.CREATOR);
        this.heartAvgRound = in.readLong();
        this.minHeart = in.readInt();
        this.maxHeart = in.readInt();
        this.slopData = in.readFloat();
        this.heartVariance = in.readString();
        this.heartMorning = in.readLong();
    }

    /**
     * Static CREATOR that Android's Parcel code uses to unmarshal this type; newArray returns an
     * array of null slots.
     */
    public static final Parcelable.Creator<HeartDetailInput> CREATOR = new Parcelable.Creator<HeartDetailInput>() {
        @Override
        public HeartDetailInput createFromParcel(Parcel source) {
            return new HeartDetailInput(source);
        }

        @Override
        public HeartDetailInput[] newArray(int size) {
            return new HeartDetailInput[size];
        }
    };
}
