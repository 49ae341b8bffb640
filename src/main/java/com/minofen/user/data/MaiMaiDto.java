/*
 * Flat Parcelable record of two integer ids and eleven string fields. The Parcel constructor and
 * writeToParcel walk the fields in the same fixed order, because a Parcel holds values by
 * position, not by name.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MaiMaiDto implements Parcelable {
    public int id;
    public int accountId;
    public String realname;
    public String company;
    public String position;
    public String profession;
    public String major;
    public String gender;
    public String province;
    public String city;
    public String extraInfo;
    public String isReallyDelete;
    public String channel;

    public MaiMaiDto() {
    }

    public MaiMaiDto(Parcel in) {
        // Reads must follow the exact sequence of writeToParcel: id, accountId, then the strings
        // from realname to channel. Swapping two reads would shift every later value into the
        // wrong field.
        id = in.readInt();
        accountId = in.readInt();
        realname = in.readString();
        company = in.readString();
        position = in.readString();
        profession = in.readString();
        major = in.readString();
        gender = in.readString();
        province = in.readString();
        city = in.readString();
        extraInfo = in.readString();
        // isReallyDelete is kept as text, not a boolean, and passes through the Parcel unchanged.
        isReallyDelete = in.readString();
        channel = in.readString();
    }

    public static final Creator<MaiMaiDto> CREATOR = new Creator<MaiMaiDto>() {
        @Override
        public MaiMaiDto createFromParcel(Parcel in) {
            return new MaiMaiDto(in);
        }

        @Override
        public MaiMaiDto[] newArray(int size) {
            return new MaiMaiDto[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and accountId go as ints, so an unset value is carried as 0, while a null string is
        // written as null and read back as null.
        dest.writeInt(this.id);
        dest.writeInt(this.accountId);
        dest.writeString(this.realname);
        dest.writeString(this.company);
        dest.writeString(this.position);
        dest.writeString(this.profession);
        dest.writeString(this.major);
        dest.writeString(this.gender);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.extraInfo);
        dest.writeString(this.isReallyDelete);
        dest.writeString(this.channel);
    }
}
