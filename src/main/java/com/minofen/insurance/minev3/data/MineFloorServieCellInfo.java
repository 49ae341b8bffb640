/*
 * Network response that carries one MineFloorDataDto on top of the ResponseBase fields, made
 * Parcelable so it can be passed between Android components.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MineFloorServieCellInfo extends ResponseBase {

    public MineFloorDataDto data;

    public MineFloorServieCellInfo() {
    }

    protected MineFloorServieCellInfo(Parcel in) {
        // Reads the base fields first and then data, the same order writeToParcel writes them;
        // changing one order without the other misreads the parcel.
        super(in);
        data = in.readParcelable(MineFloorDataDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<MineFloorServieCellInfo> CREATOR = new Parcelable.Creator<MineFloorServieCellInfo>() {
        @Override
        public MineFloorServieCellInfo createFromParcel(Parcel in) {
            return new MineFloorServieCellInfo(in);
        }

        @Override
        public MineFloorServieCellInfo[] newArray(int size) {
            return new MineFloorServieCellInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
