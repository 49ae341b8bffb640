/*
 * Response whose payload is a nested FamilyHealthResultDto. ResponseBase's fields are parcelled
 * first and the nested object after them, and the Parcel constructor reads them back in that
 * order.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class FamilyHealthInfo extends ResponseBase {

    public FamilyHealthResultDto result;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public FamilyHealthInfo() {
    }

    public FamilyHealthInfo(Parcel in) {
        super(in);
        // The nested object is read with FamilyHealthResultDto's class loader; a null result
        // written by writeParcelable comes back as null.
        this.result = in.readParcelable(FamilyHealthResultDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FamilyHealthInfo> CREATOR = new Parcelable.Creator<FamilyHealthInfo>() {
        @Override
        public FamilyHealthInfo createFromParcel(Parcel source) {
            return new FamilyHealthInfo(source);
        }

        @Override
        public FamilyHealthInfo[] newArray(int size) {
            return new FamilyHealthInfo[size];
        }
    };
}
