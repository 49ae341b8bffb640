/*
 * Pairs a not-clicked count with the type it counts, both as strings, and passes them through a
 * Parcel after the ResponseBase part, reading them back in the same order.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * 计数DTO
 */
public class MineTabServiceCountDTO extends ResponseBase {

    //未点击的数量
    public String notClickConut;
    //计数的类型
    public String menuType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The count stays a String end to end, so nothing here parses it; a null count is written
        // and read back as null.
        dest.writeString(this.notClickConut);
        dest.writeString(this.menuType);
    }

    public MineTabServiceCountDTO() {
    }

    public MineTabServiceCountDTO(Parcel in) {
        super(in);
        this.notClickConut = in.readString();
        this.menuType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineTabServiceCountDTO> CREATOR = new Parcelable.Creator<MineTabServiceCountDTO>() {
        @Override
        public MineTabServiceCountDTO createFromParcel(Parcel source) {
            return new MineTabServiceCountDTO(source);
        }

        @Override
        public MineTabServiceCountDTO[] newArray(int size) {
            return new MineTabServiceCountDTO[size];
        }
    };
}
