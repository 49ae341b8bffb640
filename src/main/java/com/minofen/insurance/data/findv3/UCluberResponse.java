/*
 * Carries a list of membership items in obj and one trial entry in attributes. Both pass through a
 * Parcel after the base fields, first the list, then the trial entry.
 */
package com.minofen.insurance.data.findv3;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class UCluberResponse extends ResponseBase{

    public UCluberTrialEntity attributes;

    public ArrayList<UCluberItemEntity> obj;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each UCluberItemEntity as a Serializable value, and attributes follows
        // as one serialized object. The constructor must read them in the same order.
        dest.writeList(this.obj);
        dest.writeSerializable(this.attributes);
    }

    public UCluberResponse() {
    }

    public UCluberResponse(Parcel in) {
        super(in);
        // readList fills an existing list, so a new one is created first. The item class loader is
        // passed so each serialized item can be rebuilt.
        this.obj = new ArrayList<>();
        in.readList(this.obj, UCluberItemEntity.class.getClassLoader());
        this.attributes = (UCluberTrialEntity) in.readSerializable();
    }

    public static final Parcelable.Creator<UCluberResponse> CREATOR = new Parcelable.Creator<UCluberResponse>() {
        @Override
        public UCluberResponse[] newArray(int size) {
            return new UCluberResponse[size];
        }

        @Override
        public UCluberResponse createFromParcel(Parcel parcel) {
            return new UCluberResponse(parcel);
        }
    };
}
