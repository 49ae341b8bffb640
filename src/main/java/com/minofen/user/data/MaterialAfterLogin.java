/*
 * Response wrapper holding a single CMSItem result after the ResponseBase fields, passed through a
 * Parcel in base-then-result order.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;
import com.minofen.user.cms.CMSItem;

public class MaterialAfterLogin extends ResponseBase {
    public CMSItem result;

    public MaterialAfterLogin() {
    }

    public MaterialAfterLogin(Parcel in) {
        super(in);
        // CMSItem's class loader lets readParcelable resolve the class name that writeParcelable
        // stored; this read must come after super(in), because the base class's values sit first
        // in the parcel.
        result = in.readParcelable(CMSItem.class.getClassLoader());
    }

    public static final Creator<MaterialAfterLogin> CREATOR = new Creator<MaterialAfterLogin>() {
        @Override
        public MaterialAfterLogin createFromParcel(Parcel in) {
            return new MaterialAfterLogin(in);
        }

        @Override
        public MaterialAfterLogin[] newArray(int size) {
            return new MaterialAfterLogin[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
