/*
 * One point made of a time string and a double value, which the report input classes keep in typed
 * lists and parcel through this class's CREATOR. writeToParcel writes the string, then the double,
 * and both the protected constructor and readFromParcel read them back in that order.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoveBean implements Parcelable {
    //时间
    private String time;
    //移动量
    private double moveNum;
    /**
     * Leaves time null and moveNum 0.0 until the setters run.
     */
    public MoveBean(){}

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getMoveNum() {
        return moveNum;
    }

    public void setMoveNum(double moveNum) {
        this.moveNum = moveNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.time);
        dest.writeDouble(this.moveNum);
    }

    public void readFromParcel(Parcel source) {
        this.time = source.readString();
        this.moveNum = source.readDouble();
    }

    protected MoveBean(Parcel in) {
        this.time = in.readString();
        this.moveNum = in.readDouble();
    }

    public static final Parcelable.Creator<MoveBean> CREATOR = new Parcelable.Creator<MoveBean>() {
        @Override
        public MoveBean createFromParcel(Parcel source) {
            return new MoveBean(source);
        }

        @Override
        public MoveBean[] newArray(int size) {
            return new MoveBean[size];
        }
    };
}
