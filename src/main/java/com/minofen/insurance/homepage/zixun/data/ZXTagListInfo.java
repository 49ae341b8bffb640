/*
 * Adds a list of ZXTagDto to the ResponseBase fields and parcels both, base fields first and the
 * list after them.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ZXTagListInfo extends ResponseBase {
    public List<ZXTagDto> result;

    public ZXTagListInfo() {
    }

    public ZXTagListInfo(Parcel in) {
        super(in);
        // createTypedArrayList reads the count that writeTypedList wrote and builds each element
        // through ZXTagDto.CREATOR; a null list, written as count -1, comes back null.
        result = in.createTypedArrayList(ZXTagDto.CREATOR);
    }

    public static final Parcelable.Creator<ZXTagListInfo> CREATOR = new Parcelable.Creator<ZXTagListInfo>() {
        public ZXTagListInfo createFromParcel(Parcel source) {
            return new ZXTagListInfo(source);
        }

        public ZXTagListInfo[] newArray(int size) {
            return new ZXTagListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeTypedList(result);
    }
}
