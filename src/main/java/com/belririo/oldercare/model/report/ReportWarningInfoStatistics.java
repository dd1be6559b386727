/*
 * Warning totals for one report: an overall count and per-kind counts for out-of-bed, heart and
 * breath warnings, each with a status code, plus an advice string. SerializedName annotations from
 * Gson map the snake_case JSON keys onto camelCase fields. As a Parcelable it writes the eight
 * ints first and advice last, and both the Parcel constructor and readFromParcel read in that same
 * order.
 */
package com.belririo.oldercare.model.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReportWarningInfoStatistics implements Parcelable {

    /**
     * advice : 总预警次数2次，离床预警4次，心跳预警3次，呼吸预警5次，您需要重点关注
     * total_warn_times : 2
     * total_warn_status : 1
     * out_bed_warn_times : 2
     * out_bed_warn_status : 2
     * heart_warn_times : 2
     * heart_warn_status : 2
     * breath_warn_times : 2
     * breath_warn_status : 3
     */

    @SerializedName("advice")
    public String advice;
    /**
     * Each annotation holds the JSON key; if a key and its name drift apart, Gson leaves that
     * field at its default of 0.
     */
    @SerializedName("total_warn_times")
    public int totalWarnTimes;
    @SerializedName("total_warn_status")
    public int totalWarnStatus;
    @SerializedName("out_bed_warn_times")
    public int outBedWarnTimes;
    @SerializedName("out_bed_warn_status")
    public int outBedWarnStatus;
    @SerializedName("heart_warn_times")
    public int heartWarnTimes;
    @SerializedName("heart_warn_status")
    public int heartWarnStatus;
    @SerializedName("breath_warn_times")
    public int breathWarnTimes;
    @SerializedName("breath_warn_status")
    public int breathWarnStatus;

    /**
     * Getters and setters only read and write the public fields, which callers can also touch
     * directly.
     */
    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public int getTotalWarnTimes() {
        return totalWarnTimes;
    }

    public void setTotalWarnTimes(int totalWarnTimes) {
        this.totalWarnTimes = totalWarnTimes;
    }

    public int getTotalWarnStatus() {
        return totalWarnStatus;
    }

    public void setTotalWarnStatus(int totalWarnStatus) {
        this.totalWarnStatus = totalWarnStatus;
    }

    public int getOutBedWarnTimes() {
        return outBedWarnTimes;
    }

    public void setOutBedWarnTimes(int outBedWarnTimes) {
        this.outBedWarnTimes = outBedWarnTimes;
    }

    public int getOutBedWarnStatus() {
        return outBedWarnStatus;
    }

    public void setOutBedWarnStatus(int outBedWarnStatus) {
        this.outBedWarnStatus = outBedWarnStatus;
    }

    public int getHeartWarnTimes() {
        return heartWarnTimes;
    }

    public void setHeartWarnTimes(int heartWarnTimes) {
        this.heartWarnTimes = heartWarnTimes;
    }

    public int getHeartWarnStatus() {
        return heartWarnStatus;

    }

    public void setHeartWarnStatus(int heartWarnStatus) {
        this.heartWarnStatus = heartWarnStatus;
    }

    public int getBreathWarnTimes() {
        return breathWarnTimes;
    }

    public void setBreathWarnTimes(int breathWarnTimes) {
        this.breathWarnTimes = breathWarnTimes;
    }

    public int getBreathWarnStatus() {
        return breathWarnStatus;
    }

    public void setBreathWarnStatus(int breathWarnStatus) {
        this.breathWarnStatus = breathWarnStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints go out in pairs of total, out-of-bed, heart and breath, which differs from
        // declaration order, where advice comes first.
        dest.writeInt(this.totalWarnTimes);
        dest.writeInt(this.totalWarnStatus);
        dest.writeInt(this.outBedWarnTimes);
        dest.writeInt(this.outBedWarnStatus);
        dest.writeInt(this.heartWarnTimes);
        dest.writeInt(this.heartWarnStatus);
        dest.writeInt(this.breathWarnTimes);
        dest.writeInt(this.breathWarnStatus);
        // advice is written last, so every reader must read it only after all eight ints.
        dest.writeString(this.advice);
    }

    /**
     * Refills this instance in place, reading the eight ints and then advice in writeToParcel
     * order.
     */
    public void readFromParcel(Parcel source) {
        this.totalWarnTimes = source.readInt();
        this.totalWarnStatus = source.readInt();
        this.outBedWarnTimes = source.readInt();
        this.outBedWarnStatus = source.readInt();
        this.heartWarnTimes = source.readInt();
        this.heartWarnStatus = source.readInt();
        this.breathWarnTimes = source.readInt();
        this.breathWarnStatus = source.readInt();
        this.advice = source.readString();
    }

    /**
     * Leaves every count and status at 0 and advice null until they are set.
     */
    public ReportWarningInfoStatistics() {
    }

    /**
     * Used by CREATOR; reading advice before the ints would misalign every value.
     */
    protected ReportWarningInfoStatistics(Parcel in) {
        this.totalWarnTimes = in.readInt();
        this.totalWarnStatus = in.readInt();
        this.outBedWarnTimes = in.readInt();
        this.outBedWarnStatus = in.readInt();
        this.heartWarnTimes = in.readInt();
        this.heartWarnStatus = in.readInt();
        this.breathWarnTimes = in.readInt();
        this.breathWarnStatus = in.readInt();
        this.advice = in.readString();
    }

    /**
     * Lets Android rebuild instances, for example from an Intent extra or a Bundle, through the
     * Parcel constructor.
     */
    public static final Creator<ReportWarningInfoStatistics> CREATOR = new Creator<ReportWarningInfoStatistics>() {
        @Override
        public ReportWarningInfoStatistics createFromParcel(Parcel source) {
            return new ReportWarningInfoStatistics(source);
        }

        @Override
        public ReportWarningInfoStatistics[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ReportWarningInfoStatistics[size];
        }
    };
}
