/*
 * Response carrying a single boolean result that can travel through a Parcel. The ResponseBase
 * fields are written first and the boolean after them, and the Parcel constructor reads them back
 * in that order.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class FamilyBraceletUpperLowerLineInfo extends ResponseBase {

    public boolean result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes true as 1 and false as 0; on reading, any nonzero byte counts as true.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }

    public FamilyBraceletUpperLowerLineInfo() {
    }

    public FamilyBraceletUpperLowerLineInfo(Parcel in) {
        super(in);
        this.result = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyBraceletUpperLowerLineInfo> CREATOR = new Parcelable.Creator<FamilyBraceletUpperLowerLineInfo>() {
        @Override
        public FamilyBraceletUpperLowerLineInfo createFromParcel(Parcel source) {
            return new FamilyBraceletUpperLowerLineInfo(source);
        }

        @Override
        public FamilyBraceletUpperLowerLineInfo[] newArray(int size) {
            return new FamilyBraceletUpperLowerLineInfo[size];
        }
    };
}
