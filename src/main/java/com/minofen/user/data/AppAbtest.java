/*
 * Holds a response with a single result string on top of the ResponseBase fields, and is
 * Parcelable so it can pass between Android components.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class AppAbtest extends ResponseBase {
    public String result;

    public static final Parcelable.Creator<AppAbtest> CREATOR = new Parcelable.Creator<AppAbtest>() {
        @Override
        public AppAbtest createFromParcel(Parcel source) {
            return new AppAbtest(source);
        }

        @Override
        public AppAbtest[] newArray(int size) {
            return new AppAbtest[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The base class writes its fields before result, and the Parcel constructor calls
     * super(source) first for the same reason, so both sides stay aligned.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(result);
    }

    public AppAbtest() {
    }

    public AppAbtest(Parcel source) {
        super(source);
        result = source.readString();
    }
}
