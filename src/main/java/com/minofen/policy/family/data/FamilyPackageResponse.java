/*
 * Wraps a network response for Parcel transport. The ResponseBase fields are written first, then a
 * nested ResponseWrapper whose groupPremiumList is a list of string lists. Reading follows the
 * same order, so the subclass data lines up with what the base class consumes.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FamilyPackageResponse extends ResponseBase  {

    public ResponseWrapper data;

    public FamilyPackageResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must come first because the Parcel constructor calls super(in) before it
        // reads data.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the content, so a null data is written as a
        // null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected FamilyPackageResponse(Parcel in) {
        super(in);
        this.data = in.readParcelable(ResponseWrapper.class.getClassLoader());
    }

    public static final Creator<FamilyPackageResponse> CREATOR = new Creator<FamilyPackageResponse>() {
        @Override
        public FamilyPackageResponse createFromParcel(Parcel source) {
            return new FamilyPackageResponse(source);
        }

        @Override
        public FamilyPackageResponse[] newArray(int size) {
            return new FamilyPackageResponse[size];
        }
    };

    public static class ResponseWrapper implements Parcelable {
        public ArrayList<ArrayList<String>> groupPremiumList;

        public ResponseWrapper() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList sends each inner ArrayList through writeValue with a type tag, so the
            // nested lists travel without a typed CREATOR.
            dest.writeList(this.groupPremiumList);
        }

        protected ResponseWrapper(Parcel in) {
            // The list is created before readList fills it, so a groupPremiumList written as null
            // comes back empty rather than null.
            this.groupPremiumList = new ArrayList<ArrayList<String>>();
            in.readList(this.groupPremiumList, ArrayList.class.getClassLoader());
        }

        public static final Creator<ResponseWrapper> CREATOR = new Creator<ResponseWrapper>() {
            @Override
            public ResponseWrapper createFromParcel(Parcel source) {
                return new ResponseWrapper(source);
            }

            @Override
            public ResponseWrapper[] newArray(int size) {
                return new ResponseWrapper[size];
            }
        };
    }
}
