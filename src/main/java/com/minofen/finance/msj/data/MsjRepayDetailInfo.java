/*
 * Wraps a server response whose only own field is one repayment entity, and carries it between
 * Android components as a Parcel on top of the state ResponseBase already parcels.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjRepayDetailInfo extends ResponseBase {
    public static final Parcelable.Creator<MsjRepayDetailInfo> CREATOR = new Parcelable.Creator<MsjRepayDetailInfo>() {
        @Override
        public MsjRepayDetailInfo createFromParcel(Parcel source) {
            return new MsjRepayDetailInfo(source);
        }

        @Override
        public MsjRepayDetailInfo[] newArray(int size) {
            return new MsjRepayDetailInfo[size];
        }
    };
    public RepayDetailEntity repayment;

    public MsjRepayDetailInfo() {
    }

    protected MsjRepayDetailInfo(Parcel in) {
        super(in);
        // Must be read after super(in), at the same position writeToParcel writes it; the entity's
        // own class loader is passed so that its CREATOR can be found.
        this.repayment = in.readParcelable(RepayDetailEntity.class.getClassLoader());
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
