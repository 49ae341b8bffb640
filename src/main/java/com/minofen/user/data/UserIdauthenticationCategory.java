/*
 * One authentication category from a ResponseBase reply: a description plus priority and step
 * integers, parcelled after the base fields.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class UserIdauthenticationCategory extends ResponseBase {
    public String description;
    public int priority;
    public int step;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order is description, priority, step; the Parcel constructor must read the same
        // order or the two ints land in each other's fields.
        dest.writeString(description);
        dest.writeInt(priority);
        dest.writeInt(step);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserIdauthenticationCategory() {

    }

    public static final Parcelable.Creator<UserIdauthenticationCategory> CREATOR = new Parcelable.Creator<UserIdauthenticationCategory>() {
        @Override
        public UserIdauthenticationCategory createFromParcel(Parcel source) {
            return new UserIdauthenticationCategory(source);
        }

        @Override
        public UserIdauthenticationCategory[] newArray(int size) {
            return new UserIdauthenticationCategory[size];
        }
    };

    public UserIdauthenticationCategory(Parcel source) {
        super(source);
        // Runs only after super(source) has consumed the base fields, so the reads start exactly
        // where writeToParcel's own writes began.
        description = source.readString();
        priority = source.readInt();
        step = source.readInt();
    }
}
