/*
 * Wraps the my-services response as a list of MyServiceDto products under guaranteeServeList. It
 * is carried through a Parcel after the ResponseBase fields.
 */
package com.minofen.policy.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MyServiceInfo extends ResponseBase {
    public List<MyServiceDto>  guaranteeServeList;
    public MyServiceInfo() {
    }

    public MyServiceInfo(Parcel in) {
        super(in);
        // MyServiceDto.CREATOR rebuilds each product and, through it, each product's ServiceDto
        // list.
        guaranteeServeList = in.createTypedArrayList(MyServiceDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last write so that it mirrors the read order in the Parcel constructor.
        dest.writeTypedList(guaranteeServeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MyServiceInfo> CREATOR = new Parcelable.Creator<MyServiceInfo>() {
        @Override
        public MyServiceInfo createFromParcel(Parcel source) {
            return new MyServiceInfo(source);
        }

        @Override
        public MyServiceInfo[] newArray(int size) {
            return new MyServiceInfo[size];
        }
    };
}
