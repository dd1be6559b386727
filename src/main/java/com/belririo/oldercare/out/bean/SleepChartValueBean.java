/*
 * Describes one sleep chart segment as a length (timeLong) and a status code, and can be sent
 * through an Android Parcel. writeToParcel writes timeLong then status, and the Parcel constructor
 * and readFromParcel read them back in that same order.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SleepChartValueBean implements Parcelable {

    /**
     * Both constructors assign both fields, so the initial values 20 and 0 never survive
     * construction.
     */
    private int timeLong = 20;
    private int status = 0;

    public SleepChartValueBean(int timeLong, int status) {
        this.timeLong = timeLong;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same value as getStatus under a second name, so changing status changes both
     * results.
     */
    public int getElementLevel() {
        return status;
    }

    public int getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(int timeLong) {
        this.timeLong = timeLong;
    }

    @Override
    public String toString() {
        return "{" +
                "timeLong=" + timeLong +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.timeLong);
        dest.writeInt(this.status);
    }

    /**
     * Overwrites this instance in place. The reading order must match writeToParcel: timeLong
     * first, then status.
     */
    public void readFromParcel(Parcel source) {
        this.timeLong = source.readInt();
        this.status = source.readInt();
    }

    protected SleepChartValueBean(Parcel in) {
        this.timeLong = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<SleepChartValueBean> CREATOR = new Parcelable.Creator<SleepChartValueBean>() {
        @Override
        public SleepChartValueBean createFromParcel(Parcel source) {
            return new SleepChartValueBean(source);
        }

        @Override
        public SleepChartValueBean[] newArray(int size) {
            return new SleepChartValueBean[size];
        }
    };
}
