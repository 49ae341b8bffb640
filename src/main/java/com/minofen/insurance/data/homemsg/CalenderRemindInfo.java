/*
 * Holds one calendar reminder and lets Android pass it between components as a Parcelable. A
 * parcel stores values without names, so writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same sequence. CREATOR is what the platform and typed-list readers use to
 * rebuild instances.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

public class CalenderRemindInfo implements Parcelable {

    public String userGroupId;
    public String creator;
    public String theme;
    public String reminderUrl;
    public int id;
    public String reminderTitle;
    public int status;
    /**
     * Carried as a 64-bit long through writeLong and readLong, so the full value survives the
     * round trip.
     */
    public long reminderTime;

    public CalenderRemindInfo() {

    }

    public static final Creator<CalenderRemindInfo> CREATOR = new Creator<CalenderRemindInfo>() {

        @Override
        public CalenderRemindInfo createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public CalenderRemindInfo[] newArray(int size) {
            return newInfoArray(size);
        }

        public CalenderRemindInfo[] newInfoArray(int size) {
            return new CalenderRemindInfo[size];
        }

        public CalenderRemindInfo parseFromParcel(Parcel source) {
            return new CalenderRemindInfo(source);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userGroupId);
        dest.writeString(creator);
        dest.writeString(theme);
        dest.writeString(reminderUrl);
        dest.writeString(reminderTitle);
        dest.writeInt(status);
        dest.writeLong(reminderTime);
        dest.writeInt(id);
    }

    /**
     * Reads back in the writer's order; null strings come back as null, while the ints and the
     * long always get a value.
     */
    public CalenderRemindInfo(Parcel source) {
        userGroupId = source.readString();
        creator = source.readString();
        theme = source.readString();
        reminderUrl = source.readString();
        reminderTitle = source.readString();
        status = source.readInt();
        reminderTime = source.readLong();
        id = source.readInt();
    }

}
