/*
 * Response carrying a family group as a FamilyGroupInfo in obj, parcelled after the ResponseBase
 * part. The nested group, including its member list, is written with writeParcelable and read back
 * through FamilyGroupInfo's class loader.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MyFamilyResponse extends ResponseBase {

    public FamilyGroupInfo obj;

    public static final Parcelable.Creator<MyFamilyResponse> CREATOR = new Parcelable.Creator<MyFamilyResponse>() {

        public MyFamilyResponse createFromParcel(Parcel source) {
            return new MyFamilyResponse(source);
        }

        public MyFamilyResponse[] newArray(int size) {
            return new MyFamilyResponse[size];
        }
    };

    public MyFamilyResponse() {};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(obj, flags);
    }

    public MyFamilyResponse(Parcel source) {
        super(source);
        // If no group was written, this read returns null, so obj must be checked before use.
        obj = source.readParcelable(FamilyGroupInfo.class.getClassLoader());
    }
}
