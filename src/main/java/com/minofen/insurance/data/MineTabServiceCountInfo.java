/*
 * Holds a list of count entries, each a MineTabServiceCountDTO, and parcels it after the
 * ResponseBase part; CREATOR rebuilds the whole object through the Parcel constructor.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

/**
 * 计数Info
 */
public class MineTabServiceCountInfo extends ResponseBase {

    public List<MineTabServiceCountDTO> promptConutInfo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list is written without per-item class names, so on the read side items are rebuilt
        // through MineTabServiceCountDTO.CREATOR.
        dest.writeTypedList(this.promptConutInfo);
    }

    public MineTabServiceCountInfo() {
    }

    public MineTabServiceCountInfo(Parcel in) {
        super(in);
        // createTypedArrayList returns an ArrayList, which fits the List field, or null when a
        // null list was written.
        this.promptConutInfo = in.createTypedArrayList(MineTabServiceCountDTO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineTabServiceCountInfo> CREATOR = new Parcelable.Creator<MineTabServiceCountInfo>() {
        @Override
        public MineTabServiceCountInfo createFromParcel(Parcel source) {
            return new MineTabServiceCountInfo(source);
        }

        @Override
        public MineTabServiceCountInfo[] newArray(int size) {
            return new MineTabServiceCountInfo[size];
        }
    };
}
