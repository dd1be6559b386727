/*
 * Holds one diary record and passes it between Android components as a Parcelable; writeToParcel
 * flattens the fields in a fixed order and CREATOR rebuilds them through the Parcel constructor.
 */
package com.belririo.oldercare.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One diary record (api/v1/diary/list). type: 1 sugar, 2 weight, 3 oxygen, 4 pressure, 5 temperature;
 * status: -1 low, 0 normal, 1 high. Passed to UserBodyInfoSetActivity as the "userBody" extra.
 */
public class UserBody implements Parcelable {
    public int id;
    public int user_id;
    public int type;
    public int status;
    public String value;
    public String note;
    public String date;
    public String time;

    public UserBody() {
    }

    /**
     * Mirrors writeToParcel: four ints (id, user_id, type, status), then four strings. Reordering
     * either side without the other puts values in the wrong fields.
     */
    protected UserBody(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        type = in.readInt();
        status = in.readInt();
        value = in.readString();
        note = in.readString();
        date = in.readString();
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeString(value);
        dest.writeString(note);
        dest.writeString(date);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact public static final field to rebuild a UserBody from the
     * "userBody" extra.
     */
    public static final Creator<UserBody> CREATOR = new Creator<UserBody>() {
        @Override
        public UserBody createFromParcel(Parcel in) {
            return new UserBody(in);
        }

        @Override
        public UserBody[] newArray(int size) {
            return new UserBody[size];
        }
    };
}
