/*
 * Extends ResponseBase with a single ZXListDto result and makes the pair Parcelable: the base
 * class writes and reads its own fields first, then the result follows as a nested Parcelable.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class ZXListInfo extends ResponseBase {

    public ZXListDto result;

    public ZXListInfo() {
    }

    public ZXListInfo(Parcel in) {
        super(in);
        // Must run after super(in) so the read position sits past the base fields, matching the
        // order writeToParcel uses below.
        result = in.readParcelable(ZXListDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<ZXListInfo> CREATOR = new Parcelable.Creator<ZXListInfo>() {
        public ZXListInfo createFromParcel(Parcel source) {
            return new ZXListInfo(source);
        }

        public ZXListInfo[] newArray(int size) {
            return new ZXListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }
}
