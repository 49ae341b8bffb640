/*
 * Wraps a ResponseBase reply carrying one UserIdauthenticatonResultInfo result and moves it across
 * Parcels, writing the base fields first and then the result.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class UserIdauthentication extends ResponseBase {
    public UserIdauthenticatonResultInfo result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, and the Parcel constructor reads in the same order; a
        // null result comes back as null.
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserIdauthentication() {

    }

    public static final Parcelable.Creator<UserIdauthentication> CREATOR = new Parcelable.Creator<UserIdauthentication>() {
        @Override
        public UserIdauthentication createFromParcel(Parcel source) {
            return new UserIdauthentication(source);
        }

        @Override
        public UserIdauthentication[] newArray(int size) {
            return new UserIdauthentication[size];
        }
    };

    public UserIdauthentication(Parcel source) {
        super(source);
        // The result type's class loader lets readParcelable locate the nested CREATOR when
        // unparcelling.
        result = source.readParcelable(UserIdauthenticatonResultInfo.class.getClassLoader());
    }
}
