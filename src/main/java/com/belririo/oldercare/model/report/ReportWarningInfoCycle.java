/*
 * A dated warning event with the same fields as ReportWarningInfo plus a date, parcelable across
 * Android components. writeToParcel, readFromParcel and the Parcel constructor all use the order
 * date, level, type, content, time and must stay in step. Because date comes first, a parcel
 * written by ReportWarningInfo, which has no date, would not read back correctly through this
 * class.
 */
package com.belririo.oldercare.model.report;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportWarningInfoCycle implements Parcelable {


    /**
     * Date of the event, kept as a string and written first when parcelled.
     */
    public String date;
    public String warning_level;//预警级别（1-较高，2-紧急），复选
    public String warning_type;//预警类型（1-体动预警，2-昏迷，3-离床预警），复选
    public String content;//预警详情
    public String abnormal_time;//异常时间：00:01:02,

    /**
     * Accessors only read and write the public fields, which callers can also reach directly.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWarning_level() {
        return warning_level;
    }

    public void setWarning_level(String warning_level) {
        this.warning_level = warning_level;
    }

    public String getWarning_type() {
        return warning_type;
    }

    public void setWarning_type(String warning_type) {
        this.warning_type = warning_type;
    }

    public String getAbnormal_time() {
        return abnormal_time;
    }

    public void setAbnormal_time(String abnormal_time) {
        this.abnormal_time = abnormal_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Date goes first here, so both readers must read it first as well.
        dest.writeString(this.date);
        dest.writeString(this.warning_level);
        dest.writeString(this.warning_type);
        dest.writeString(this.content);
        dest.writeString(this.abnormal_time);
    }

    /**
     * Refills an existing instance in place, in the same five-field order writeToParcel used.
     */
    public void readFromParcel(Parcel source) {
        this.date = source.readString();
        this.warning_level = source.readString();
        this.warning_type = source.readString();
        this.content = source.readString();
        this.abnormal_time = source.readString();
    }

    /**
     * Leaves all five fields null until they are set.
     */
    public ReportWarningInfoCycle() {
    }

    /**
     * Used by CREATOR; reads date, level, type, content and time in the order they were written.
     */
    protected ReportWarningInfoCycle(Parcel in) {
        this.date = in.readString();
        this.warning_level = in.readString();
        this.warning_type = in.readString();
        this.content = in.readString();
        this.abnormal_time = in.readString();
    }

    /**
     * Lets Android rebuild instances, for example from an Intent extra or a Bundle, through the
     * Parcel constructor.
     */
    public static final Creator<ReportWarningInfoCycle> CREATOR = new Creator<ReportWarningInfoCycle>() {
        @Override
        public ReportWarningInfoCycle createFromParcel(Parcel source) {
            return new ReportWarningInfoCycle(source);
        }

        @Override
        public ReportWarningInfoCycle[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ReportWarningInfoCycle[size];
        }
    };
}
