/*
 * Carries a snore summary through an Android Parcel: a has-data flag, an average snore string, a
 * total count and a list of movement entries. The Parcel order differs from the declaration order
 * and runs hasData, moveBeans, totalSnoreNum, avgSnore. writeToParcel, the Parcel constructor and
 * readFromParcel all follow that order, so a change to one must be made in all three.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SnoreDetailInput implements Parcelable {
    private boolean hasData;
    private String avgSnore;
    private int totalSnoreNum;
    private ArrayList<MoveBean> moveBeans;

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public ArrayList<MoveBean> getMoveBeans() {
        return moveBeans;
    }

    public void setMoveBeans(ArrayList<MoveBean> moveBeans) {
        this.moveBeans = moveBeans;
    }

    public int getTotalSnoreNum() {
        return totalSnoreNum;
    }

    public void setTotalSnoreNum(int totalSnoreNum) {
        this.totalSnoreNum = totalSnoreNum;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public String getAvgSnore() {
        return avgSnore;
    }

    public void setAvgSnore(String avgSnore) {
        this.avgSnore = avgSnore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hasData ? (byte) 1 : (byte) 0);
        // The list is written before the count and the string. A null list is written as length -1
        // and reads back as null.
        dest.writeTypedList(this.moveBeans);
        dest.writeInt(this.totalSnoreNum);
        dest.writeString(this.avgSnore);
    }

    /**
     * Replaces every field from the Parcel. moveBeans becomes a new ArrayList, or null if null was
     * written.
     */
    public void readFromParcel(Parcel source) {
        this.hasData = source.readByte() != 0;
        this.moveBeans = source.createTypedArrayList(MoveBean.CREATOR);
        this.totalSnoreNum = source.readInt();
        this.avgSnore = source.readString();
    }

    public SnoreDetailInput() {
    }

    protected SnoreDetailInput(Parcel in) {
        this.hasData = in.readByte() != 0;
        this.moveBeans = in.createTypedArrayList(MoveBean.CREATOR);
        this.totalSnoreNum = in.readInt();
        this.avgSnore = in.readString();
    }

    public static final Parcelable.Creator<SnoreDetailInput> CREATOR = new Parcelable.Creator<SnoreDetailInput>() {
        @Override
        public SnoreDetailInput createFromParcel(Parcel source) {
            return new SnoreDetailInput(source);
        }

        @Override
        public SnoreDetailInput[] newArray(int size) {
            return new SnoreDetailInput[size];
        }
    };
}
