/*
 * Response model that carries a list of IVRInfo entries on top of the shared ResponseBase fields,
 * and moves itself through an Android Parcel.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class IVRDto extends ResponseBase {
    public static final Creator<IVRDto> CREATOR = new Creator<IVRDto>() {
        public IVRDto createFromParcel(Parcel in) {
            return new IVRDto(in);
        }

        public IVRDto[] newArray(int size) {
            return new IVRDto[size];
        }
    };
    public ArrayList<IVRInfo> IVRInfoList;

    public IVRDto() {
    }

    public IVRDto(Parcel in) {
        super(in);
        // Read after the base-class part so the order matches writeToParcel; a null list written
        // there comes back as null.
        IVRInfoList = in.createTypedArrayList(IVRInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(IVRInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
