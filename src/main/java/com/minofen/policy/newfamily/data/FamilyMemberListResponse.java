/*
 * Response whose obj holds a list of family members. Its Parcel form is that list alone.
 * writeToParcel writes it with writeTypedList, and the Parcel constructor rebuilds it through
 * SingleFamilyMemberInfo.CREATOR.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class FamilyMemberListResponse extends ResponseBase {
    public List<SingleFamilyMemberInfo> obj;   //返回信息字段


    public static final Parcelable.Creator<FamilyMemberListResponse> CREATOR = new Parcelable.Creator<FamilyMemberListResponse>() {

        public FamilyMemberListResponse createFromParcel(Parcel source) {
            return new FamilyMemberListResponse(source);
        }

        public FamilyMemberListResponse[] newArray(int size) {
            return new FamilyMemberListResponse[size];
        }
    };

    public FamilyMemberListResponse() {};

    public FamilyMemberListResponse(Parcel source) {
        // A list written as null is read back as null, not as an empty list.
        obj = source.createTypedArrayList(SingleFamilyMemberInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(obj);
    }
}
