/*
 * Holds one account's id, phone, image and gender, and moves it between Android components by
 * flattening it into a Parcel and rebuilding it through CREATOR.
 */
package com.belririo.oldercare.model.care;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account found by api/v1/care/search, passed on to AddCareActivity as the "data" extra.
 */
public class CareInfo implements Parcelable {
    public int id;
    public String phone;
    public String img;
    public int gender;

    public CareInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them (int, string, string, int); changing
     * one order without the other shifts every later field.
     */
    protected CareInfo(Parcel in) {
        id = in.readInt();
        phone = in.readString();
        img = in.readString();
        gender = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(phone);
        dest.writeString(img);
        dest.writeInt(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild a CareInfo from an
     * intent extra.
     */
    public static final Creator<CareInfo> CREATOR = new Creator<CareInfo>() {
        @Override
        public CareInfo createFromParcel(Parcel in) {
            return new CareInfo(in);
        }

        @Override
        public CareInfo[] newArray(int size) {
            return new CareInfo[size];
        }
    };
}
