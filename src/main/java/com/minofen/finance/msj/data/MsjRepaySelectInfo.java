/*
 * Wraps one MsjRepayListRepayEntity, the same per-loan type that MsjRepayListInfo holds in a list,
 * on top of the ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjRepaySelectInfo extends ResponseBase {

    public MsjRepayListRepayEntity repayment;

    public static final Parcelable.Creator<MsjRepaySelectInfo> CREATOR = new Parcelable.Creator<MsjRepaySelectInfo>() {
        @Override
        public MsjRepaySelectInfo createFromParcel(Parcel source) {
            return new MsjRepaySelectInfo(source);
        }

        @Override
        public MsjRepaySelectInfo[] newArray(int size) {
            return new MsjRepaySelectInfo[size];
        }
    };

    public MsjRepaySelectInfo() {
    }

    protected MsjRepaySelectInfo(Parcel in) {
        super(in);
        // Reading through the entity's class loader lets its nested CREATOR be found; a null
        // entity written by writeParcelable reads back as null.
        this.repayment = in.readParcelable(MsjRepayListRepayEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.repayment, flags);
    }
}
