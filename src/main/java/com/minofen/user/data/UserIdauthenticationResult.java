/*
 * Authentication form data: phone, email, an icon URL and a list of UserIdauthenticationCategory
 * entries, on top of ResponseBase fields. Each category is parcelled through its own writeToParcel
 * and CREATOR, so the list round-trips as typed objects rather than as generic Parcelables.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class UserIdauthenticationResult extends ResponseBase {
    public String phone;
    public String email;
    public String iconUrl;

    public List<UserIdauthenticationCategory> authenticationCategory;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields, phone, email, iconUrl and authenticationCategory make the trip, in that
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(iconUrl);
        // Each category is written by its own writeToParcel, its ResponseBase fields included.
        dest.writeTypedList(authenticationCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserIdauthenticationResult() {

    }

    public static final Parcelable.Creator<UserIdauthenticationResult> CREATOR = new Parcelable.Creator<UserIdauthenticationResult>() {
        @Override
        public UserIdauthenticationResult createFromParcel(Parcel source) {
            return new UserIdauthenticationResult(source);
        }

        @Override
        public UserIdauthenticationResult[] newArray(int size) {
            return new UserIdauthenticationResult[size];
        }
    };

    public UserIdauthenticationResult(Parcel source) {
        super(source);
        phone = source.readString();
        email = source.readString();
        iconUrl = source.readString();
        // Must use the category CREATOR to match writeTypedList; a null list was written as a
        // length of -1, and createTypedArrayList returns null for it, not an empty list.
        authenticationCategory = source.createTypedArrayList(UserIdauthenticationCategory.CREATOR);
    }
}
