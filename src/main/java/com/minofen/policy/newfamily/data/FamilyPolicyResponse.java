/*
 * Response holding a list of family policies and a ShareType in attributes, both parcelled after
 * the ResponseBase part. writeToParcel writes the base, then the typed list, then attributes. The
 * Parcel constructor reads them in the same sequence.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class FamilyPolicyResponse extends ResponseBase {

    public List<NewFamilyPolicyInfo> obj;

    public ShareType attributes;

    public static final Parcelable.Creator<FamilyPolicyResponse> CREATOR = new Parcelable.Creator<FamilyPolicyResponse>() {

        public FamilyPolicyResponse createFromParcel(Parcel source) {
            return new FamilyPolicyResponse(source);
        }

        public FamilyPolicyResponse[] newArray(int size) {
            return new FamilyPolicyResponse[size];
        }
    };

    public FamilyPolicyResponse() {};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(obj);
        // writeParcelable stores the object's class name with its data, and a null attributes
        // value is written as a null marker.
        dest.writeParcelable(attributes, flags);
    }

    public FamilyPolicyResponse(Parcel source) {
        super(source);
        obj = source.createTypedArrayList(NewFamilyPolicyInfo.CREATOR);
        // This read needs a class loader that can find ShareType. A null written above comes back
        // as null.
        attributes = source.readParcelable(ShareType.class.getClassLoader());
    }
}
