/*
 * Response wrapper that carries one MinePointBean after the ResponseBase fields through a Parcel.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class MinePointInfo extends ResponseBase {

    public MinePointBean obj;

    public MinePointInfo() {
    }

    public MinePointInfo(Parcel in) {
        super(in);
        // Must follow super(in), since writeToParcel puts the base fields first and obj after
        // them. readParcelable uses MinePointBean's class loader to find its CREATOR, and a null
        // obj reads back as null.
        obj = in.readParcelable(MinePointBean.class.getClassLoader());
    }

    public static final Creator<MinePointInfo> CREATOR = new Creator<MinePointInfo>() {
        @Override
        public MinePointInfo createFromParcel(Parcel in) {
            return new MinePointInfo(in);
        }

        @Override
        public MinePointInfo[] newArray(int size) {
            return new MinePointInfo[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(obj, flags);
    }
}
