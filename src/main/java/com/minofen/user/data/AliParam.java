package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class AliParam extends ResponseBase {

    public String alipayLoginParam;


    public static final Parcelable.Creator<AliParam> CREATOR = new Parcelable.Creator<AliParam>() {

        @Override
        public AliParam createFromParcel(Parcel source) {
            return new AliParam(source);
        }

        @Override
        public AliParam[] newArray(int size) {
            return new AliParam[size];
        }
    };

    /**
     * Writes the base fields, then alipayLoginParam as one string; the Parcel constructor reads them
     * back in that order, so a new field must go in both at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(alipayLoginParam);
    }

    public int describeContents() {
        return 0;
    }

    public AliParam() {
    }

    public AliParam(Parcel source) {
        super(source);
        alipayLoginParam = source.readString();
    }
}
