/*
 * Carries a label id, a label name and a focus flag across a Parcel, with the flag stored as a
 * single byte.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZXTagDto implements Parcelable {


    public long labelId;
    public String labelName;
    public boolean hasFocus;

    public ZXTagDto(Parcel in) {
        labelId = in.readLong();
        labelName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only emits 1 for true and 0 for false, so
        // a round trip keeps the value.
        hasFocus = in.readByte() != 0;
    }

    public ZXTagDto() {
    }

    public static final Creator<ZXTagDto> CREATOR = new Creator<ZXTagDto>() {
        @Override
        public ZXTagDto createFromParcel(Parcel in) {
            return new ZXTagDto(in);
        }

        @Override
        public ZXTagDto[] newArray(int size) {
            return new ZXTagDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(labelId);
        dest.writeString(labelName);
        dest.writeByte((byte) (hasFocus ? 1 : 0));
    }
}
