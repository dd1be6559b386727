/*
 * Carries one breathing report between Android components: breath-rate points as MoveBean values,
 * the variance as both a double and text, a rounded average, min and max rate, OSA and AHI values,
 * a warning list and a hasData flag. Setters fill it, writeToParcel flattens it, and CREATOR or
 * readFromParcel rebuild it. The parcel order differs from the field declaration order; for
 * example, warningList is written second even though it is declared last. The write and read
 * sequences, not the field list, therefore define the layout.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belririo.oldercare.model.report.ReportWarningInfo;

import java.util.ArrayList;
import java.util.List;

public class BreathDetailInput implements Parcelable {
    //报告日期
    private String sleepDate;
    //呼吸点集合
    private ArrayList<MoveBean> breathBeans;
    //呼吸方差
    private double breathVariance;
    //呼吸方差字符串
    private String breathVarianceStr;
    //呼吸平均值
    private long breathAvgRound;
    //最小呼吸率
    private int minBreath;
    //最大呼吸率
    private int maxBreath;
    //是否有数据
    private boolean hasData;
    //OSA次数
    private String oSATimes;
    //RDI/AHI次数
    private String ahiCountStr;
    /**
     * Numeric counterpart of ahiCountStr; the two are set separately, and nothing here keeps them
     * consistent.
     */
    private float ahiCount;
    /**
     * Elements are rebuilt through ReportWarningInfo.CREATOR, so that class needs a matching write
     * and read order of its own.
     */
    private List<ReportWarningInfo> warningList;

    public List<ReportWarningInfo> getWarningList() {
        return warningList;
    }

    public void setWarningList(List<ReportWarningInfo> warningList) {
        this.warningList = warningList;
    }

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public ArrayList<MoveBean> getBreathBeans() {
        return breathBeans;
    }

    public void setBreathBeans(ArrayList<MoveBean> breathBeans) {
        this.breathBeans = breathBeans;
    }

    public double getBreathVariance() {
        return breathVariance;
    }

    public void setBreathVariance(double breathVariance) {
        this.breathVariance = breathVariance;
    }

    public String getBreathVarianceStr() {
        return breathVarianceStr;
    }

    public void setBreathVarianceStr(String breathVarianceStr) {
        this.breathVarianceStr = breathVarianceStr;
    }

    public long getBreathAvgRound() {
        return breathAvgRound;
    }

    public void setBreathAvgRound(long breathAvgRound) {
        this.breathAvgRound = breathAvgRound;
    }

    public int getMinBreath() {
        return minBreath;
    }

    public void setMinBreath(int minBreath) {
        this.minBreath = minBreath;
    }

    public int getMaxBreath() {
        return maxBreath;
    }

    public void setMaxBreath(int maxBreath) {
        this.maxBreath = maxBreath;
    }

    public String getoSATimes() {
        return oSATimes;
    }

    public void setoSATimes(String oSATimes) {
        this.oSATimes = oSATimes;
    }

    public String getAhiCountStr() {
        return ahiCountStr;
    }

    public void setAhiCountStr(String ahiCountStr) {
        this.ahiCountStr = ahiCountStr;
    }

    public float getAhiCount() {
        return ahiCount;
    }

    public void setAhiCount(float ahiCount) {
        this.ahiCount = ahiCount;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public BreathDetailInput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: flag byte, date string, two typed lists, a double, a string, a long, two ints,
        // two strings, and finally a float.
        dest.writeByte(this.hasData ? (byte) 1 : (byte) 0);
        dest.writeString(this.sleepDate);
        dest.writeTypedList(this.breathBeans);
        // A null warningList is written as a -1 count and read back as null, not as an empty list.
        dest.writeTypedList(this.warningList);
        // The variance and its text form are written separately, so the receiving side does not
        // rebuild the string from the number.
        dest.writeDouble(this.breathVariance);
        dest.writeString(this.breathVarianceStr);
        dest.writeLong(this.breathAvgRound);
        dest.writeInt(this.minBreath);
        dest.writeInt(this.maxBreath);
        dest.writeString(this.oSATimes);
        dest.writeString(this.ahiCountStr);
        dest.writeFloat(this.ahiCount);
    }

    /**
     * Refills this instance in place, using the same sequence as the protected constructor. Any
     * change to writeToParcel must be mirrored in both readers, or every value after the change
     * point is misread.
     */
    public void readFromParcel(Parcel source) {
        this.hasData = source.readByte() != 0;
        this.sleepDate = source.readString();
        this.breathBeans = source.createTypedArrayList(MoveBean.CREATOR);
        this.warningList = source.createTypedArrayList(ReportWarningInfo.CREATOR);
        this.breathVariance = source.readDouble();
        this.breathVarianceStr = source.readString();
        this.breathAvgRound = source.readLong();
        this.minBreath = source.readInt();
        this.maxBreath = source.readInt();
        this.oSATimes = source.readString();
        this.ahiCountStr = source.readString();
        this.ahiCount = source.readFloat();
    }

    /**
     * Builds a new object for CREATOR.createFromParcel from a parcel produced by writeToParcel.
     */
    protected BreathDetailInput(Parcel in) {
        this.hasData = in.readByte() != 0;
        this.sleepDate = in.readString();
        this.breathBeans = in.createTypedArrayList(MoveBean.CREATOR);
        this.warningList = in.createTypedArrayList(ReportWarningInfo.CREATOR);
        this.breathVariance = in.readDouble();
        this.breathVarianceStr = in.readString();
        this.breathAvgRound = in.readLong();
        this.minBreath = in.readInt();
        this.maxBreath = in.readInt();
        this.oSATimes = in.readString();
        this.ahiCountStr = in.readString();
        this.ahiCount = in.readFloat();
    }

    /**
     * Android looks up this static CREATOR to unmarshal the type; newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<BreathDetailInput> CREATOR = new Parcelable.Creator<BreathDetailInput>() {
        @Override
        public BreathDetailInput createFromParcel(Parcel source) {
            return new BreathDetailInput(source);
        }

        @Override
        public BreathDetailInput[] newArray(int size) {
            return new BreathDetailInput[size];
        }
    };
}
