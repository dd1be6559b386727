/*
 * Carries one blood-pressure report between Android components: the systolic and diastolic point
 * lists as MoveBean values, their min, max and average values, asleep and awake averages, and a
 * hasData flag. Setters fill the fields and writeToParcel flattens them. Either CREATOR, through
 * the protected Parcel constructor, or readFromParcel rebuilds them. All three must keep the same
 * field order and the same primitive widths, because a Parcel is read back by position, with no
 * field names.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BloodDetailInput implements Parcelable {
    //报告日期
    private String sleepDate;
    //收缩压点集合
    private ArrayList<MoveBean> sbpList;
    //舒张压点集合
    private ArrayList<MoveBean> dbpList;
    //最小收缩压
    private int minSbp;
    //最大收缩压
    private int maxSbp;
    //最小舒张压
    private int minDbp;
    //最大舒张压
    private int maxDbp;
    //收缩压平均值
    private long avgSbp;
    //舒张压平均值
    private long avgDbp;
    //入睡收缩压平均值
    private long sbpAsleep;
    //清醒收缩压平均值
    private long sbpMorning;
    //入睡舒张压平均值
    private long dbpAsleep;
    //清醒舒张压平均值
    private long dbpMorning;

    /**
     * Nothing in this class links this flag to the lists or numbers, so callers must set it
     * themselves.
     */
    private boolean hasData;

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public ArrayList<MoveBean> getSbpList() {
        return sbpList;
    }

    public void setSbpList(ArrayList<MoveBean> sbpList) {
        this.sbpList = sbpList;
    }

    public ArrayList<MoveBean> getDbpList() {
        return dbpList;
    }

    public void setDbpList(ArrayList<MoveBean> dbpList) {
        this.dbpList = dbpList;
    }

    public int getMinSbp() {
        return minSbp;
    }

    public void setMinSbp(int minSbp) {
        this.minSbp = minSbp;
    }

    public int getMaxSbp() {
        return maxSbp;
    }

    public void setMaxSbp(int maxSbp) {
        this.maxSbp = maxSbp;
    }

    public int getMinDbp() {
        return minDbp;
    }

    public void setMinDbp(int minDbp) {
        this.minDbp = minDbp;
    }

    public int getMaxDbp() {
        return maxDbp;
    }

    public void setMaxDbp(int maxDbp) {
        this.maxDbp = maxDbp;
    }

    public long getAvgSbp() {
        return avgSbp;
    }

    public void setAvgSbp(long avgSbp) {
        this.avgSbp = avgSbp;
    }

    public long getAvgDbp() {
        return avgDbp;
    }

    public void setAvgDbp(long avgDbp) {
        this.avgDbp = avgDbp;
    }

    public long getSbpAsleep() {
        return sbpAsleep;
    }

    public void setSbpAsleep(long sbpAsleep) {
        this.sbpAsleep = sbpAsleep;
    }

    public long getSbpMorning() {
        return sbpMorning;
    }

    public void setSbpMorning(long sbpMorning) {
        this.sbpMorning = sbpMorning;
    }

    public long getDbpAsleep() {
        return dbpAsleep;
    }

    public void setDbpAsleep(long dbpAsleep) {
        this.dbpAsleep = dbpAsleep;
    }

    public long getDbpMorning() {
        return dbpMorning;
    }

    public void setDbpMorning(long dbpMorning) {
        this.dbpMorning = dbpMorning;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public BloodDetailInput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // hasData goes first as a single byte, 1 for true and 0 for false; the readers turn any
        // nonzero byte back into true.
        dest.writeByte(this.hasData ? (byte) 1 : (byte) 0);
        dest.writeString(this.sleepDate);
        // Each typed list is written as its size followed by each MoveBean's own writeToParcel
        // output. A null list is stored as a -1 size and comes back as null, not as an empty list.
        dest.writeTypedList(this.sbpList);
        dest.writeTypedList(this.dbpList);
        dest.writeInt(this.minSbp);
        dest.writeInt(this.maxSbp);
        dest.writeInt(this.minDbp);
        dest.writeInt(this.maxDbp);
        // The averages are long fields written with writeLong; switching one to writeInt without
        // changing both readers would shift every later value.
        dest.writeLong(this.avgSbp);
        dest.writeLong(this.avgDbp);
        dest.writeLong(this.sbpAsleep);
        dest.writeLong(this.sbpMorning);
        dest.writeLong(this.dbpAsleep);
        dest.writeLong(this.dbpMorning);
    }

    /**
     * Overwrites this object's fields from a Parcel in the order writeToParcel used. It repeats
     * the protected constructor, so a new field must be added to both readers and to writeToParcel
     * at the same position.
     */
    public void readFromParcel(Parcel source) {
        this.hasData = source.readByte() != 0;
        this.sleepDate = source.readString();
        // MoveBean.CREATOR rebuilds each element, so MoveBean's own write and read order must also
        // agree.
        this.sbpList = source.createTypedArrayList(MoveBean.CREATOR);
        this.dbpList = source.createTypedArrayList(MoveBean.CREATOR);
        this.minSbp = source.readInt();
        this.maxSbp = source.readInt();
        this.minDbp = source.readInt();
        this.maxDbp = source.readInt();
        this.avgSbp = source.readLong();
        this.avgDbp = source.readLong();
        this.sbpAsleep = source.readLong();
        this.sbpMorning = source.readLong();
        this.dbpAsleep = source.readLong();
        this.dbpMorning = source.readLong();
    }

    /**
     * Builds a fresh instance for CREATOR; after the byte and the string come the two lists, then
     * four ints, then six longs, mirroring writeToParcel step by step.
     */
    protected BloodDetailInput(Parcel in) {
        this.hasData = in.readByte() != 0;
        this.sleepDate = in.readString();
        this.sbpList = in.createTypedArrayList(MoveBean.CREATOR);
        this.dbpList = in.createTypedArrayList(MoveBean.CREATOR);
        this.minSbp = in.readInt();
        this.maxSbp = in.readInt();
        this.minDbp = in.readInt();
        this.maxDbp = in.readInt();
        this.avgSbp = in.readLong();
        this.avgDbp = in.readLong();
        this.sbpAsleep = in.readLong();
        this.sbpMorning = in.readLong();
        this.dbpAsleep = in.readLong();
        this.dbpMorning = in.readLong();
    }

    /**
     * Android's Parcel code looks up this static CREATOR to unmarshal the type; newArray only
     * allocates an array of null slots of the requested size.
     */
    public static final Parcelable.Creator<BloodDetailInput> CREATOR = new Parcelable.Creator<BloodDetailInput>() {
        @Override
        public BloodDetailInput createFromParcel(Parcel source) {
            return new BloodDetailInput(source);
        }

        @Override
        public BloodDetailInput[] newArray(int size) {
            return new BloodDetailInput[size];
        }
    };
}
