/*
 * Holds one leave-bed interval as two time strings, used for Gson JSON mapping and for passing
 * between Android components as a Parcelable. Gson fills the fields from the JSON keys named in
 * the annotations. The parcel stores them in a fixed order shared by writeToParcel, readFromParcel
 * and the protected constructor.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LeaveBedBean implements Parcelable {
    /**
     * Gson maps the JSON key out_time to this field, so the Java name can change without breaking
     * parsing, but the annotation value cannot.
     */
    @SerializedName("out_time")
    private String leaveBedTime;
    @SerializedName("in_time")
    private String onBedTime;

    public String getLeaveBedTime() {
        return leaveBedTime;
    }

    public void setLeaveBedTime(String leaveBedTime) {
        this.leaveBedTime = leaveBedTime;
    }

    public String getOnBedTime() {
        return onBedTime;
    }

    public void setOnBedTime(String onBedTime) {
        this.onBedTime = onBedTime;
    }

    public LeaveBedBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.leaveBedTime);
        dest.writeString(this.onBedTime);
    }

    public void readFromParcel(Parcel source) {
        this.leaveBedTime = source.readString();
        this.onBedTime = source.readString();
    }

    protected LeaveBedBean(Parcel in) {
        this.leaveBedTime = in.readString();
        this.onBedTime = in.readString();
    }

    public static final Parcelable.Creator<LeaveBedBean> CREATOR = new Parcelable.Creator<LeaveBedBean>() {
        @Override
        public LeaveBedBean createFromParcel(Parcel source) {
            return new LeaveBedBean(source);
        }

        @Override
        public LeaveBedBean[] newArray(int size) {
            return new LeaveBedBean[size];
        }
    };
}
