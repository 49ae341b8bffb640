/*
 * Response wrapper whose single result is a UserIdauthenticationResult; parcelling writes the base
 * fields and then the nested result, and reading follows that order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class UserIdauthenticationForms extends ResponseBase {
    public UserIdauthenticationResult result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested result writes its own base fields, contact strings and category list inside
        // this slot.
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserIdauthenticationForms() {

    }

    public static final Parcelable.Creator<UserIdauthenticationForms> CREATOR = new Parcelable.Creator<UserIdauthenticationForms>() {
        @Override
        public UserIdauthenticationForms createFromParcel(Parcel source) {
            return new UserIdauthenticationForms(source);
        }

        @Override
        public UserIdauthenticationForms[] newArray(int size) {
            return new UserIdauthenticationForms[size];
        }
    };

    public UserIdauthenticationForms(Parcel source) {
        super(source);
        // The nested type's class loader lets readParcelable find its CREATOR.
        result = source.readParcelable(UserIdauthenticationResult.class.getClassLoader());
    }
}
