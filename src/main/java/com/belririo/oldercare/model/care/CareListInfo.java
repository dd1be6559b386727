/*
 * Holds one care relation row and passes it between Android components as a Parcelable;
 * writeToParcel flattens the nine fields and CREATOR rebuilds them through the Parcel constructor.
 */
package com.belririo.oldercare.model.care;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One care relation row (api/v1/care/list). id is the relation id, user_id the other person;
 * type 2 is a caregiver row. Passed to CareDetailActivity as the "CareListInfo" extra.
 */
public class CareListInfo implements Parcelable {
    public int id;
    public int user_id;
    public int type;
    public String name;
    public String note;
    public String phone;
    public String device_id;
    public String img;
    public int gender;

    public CareListInfo() {
    }

    /**
     * The read order must match writeToParcel exactly: three ints, five strings, then gender. If a
     * field is added or moved in one method and not the other, every later value lands in the
     * wrong field.
     */
    protected CareListInfo(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        type = in.readInt();
        name = in.readString();
        note = in.readString();
        phone = in.readString();
        device_id = in.readString();
        img = in.readString();
        gender = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeString(phone);
        dest.writeString(device_id);
        dest.writeString(img);
        dest.writeInt(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name and modifiers when it unpacks the "CareListInfo"
     * extra, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<CareListInfo> CREATOR = new Creator<CareListInfo>() {
        @Override
        public CareListInfo createFromParcel(Parcel in) {
            return new CareListInfo(in);
        }

        @Override
        public CareListInfo[] newArray(int size) {
            return new CareListInfo[size];
        }
    };
}
