/*
 * Response wrapper pairing a MaiMaiDto with its MaiMaiAttributes on top of ResponseBase; both
 * parcel methods handle the base part first, then obj, then attributes.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class MaiMaiDetail extends ResponseBase {

    public MaiMaiDto obj;

    public MaiMaiAttributes attributes;

    public MaiMaiDetail() {
    }

    public MaiMaiDetail(Parcel in) {
        super(in);
        // writeParcelable stores each object's class name, and the class loader given here lets
        // readParcelable find that class; a null field comes back as null.
        obj = in.readParcelable(MaiMaiDto.class.getClassLoader());
        attributes = in.readParcelable(MaiMaiAttributes.class.getClassLoader());
    }

    public static final Creator<MaiMaiDetail> CREATOR = new Creator<MaiMaiDetail>() {
        @Override
        public MaiMaiDetail createFromParcel(Parcel in) {
            return new MaiMaiDetail(in);
        }

        @Override
        public MaiMaiDetail[] newArray(int size) {
            return new MaiMaiDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(obj, flags);
        dest.writeParcelable(attributes, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
