/*
 * A single warning event, with level, type, content and time all as strings, that can pass between
 * Android components as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all
 * use the order level, type, content, time; changing one of them without the others would shift
 * every field into the wrong slot. CREATOR rebuilds instances through the protected Parcel
 * constructor.
 */
package com.belririo.oldercare.model.report;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportWarningInfo implements Parcelable {
    public String warning_level;//预警级别（1-较高，2-紧急），复
    public String warning_type;//预警类型（1-体动预警，2-昏迷，3-离床预警），复选
    public String content;//预警详情
    public String abnormal_time;//异常时间：00:01:02,

    /**
     * Accessors only read and write the public fields, which callers can also reach directly.
     */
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
        // Writes the four strings in the exact order the Parcel constructor and readFromParcel
        // read them back.
        dest.writeString(this.warning_level);
        dest.writeString(this.warning_type);
        dest.writeString(this.content);
        dest.writeString(this.abnormal_time);
    }

    /**
     * Refills an existing instance in place from a parcel, in the same order writeToParcel used.
     */
    public void readFromParcel(Parcel source) {
        this.warning_level = source.readString();
        this.warning_type = source.readString();
        this.content = source.readString();
        this.abnormal_time = source.readString();
    }

    /**
     * Leaves all four fields null until they are set.
     */
    public ReportWarningInfo() {
    }

    /**
     * Used by CREATOR; the read order must mirror writeToParcel.
     */
    protected ReportWarningInfo(Parcel in) {
        this.warning_level = in.readString();
        this.warning_type = in.readString();
        this.content = in.readString();
        this.abnormal_time = in.readString();
    }

    /**
     * Lets Android rebuild instances, for example from an Intent extra or a Bundle, through the
     * Parcel constructor.
     */
    public static final Creator<ReportWarningInfo> CREATOR = new Creator<ReportWarningInfo>() {
        @Override
        public ReportWarningInfo createFromParcel(Parcel source) {
            return new ReportWarningInfo(source);
        }

        @Override
        public ReportWarningInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ReportWarningInfo[size];
        }
    };
}
