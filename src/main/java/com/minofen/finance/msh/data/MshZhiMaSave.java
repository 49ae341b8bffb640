/*
 * A Parcelable response with no fields of its own: writing and reading only pass through to
 * ResponseBase, so its Parcel holds nothing but the base state.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshZhiMaSave extends ResponseBase implements Parcelable {

    public static final Creator<MshZhiMaSave> CREATOR = new Creator<MshZhiMaSave>() {
        @Override
        public MshZhiMaSave createFromParcel(Parcel source) {
            return new MshZhiMaSave(source);
        }

        @Override
        public MshZhiMaSave[] newArray(int size) {
            return new MshZhiMaSave[size];
        }
    };

    public MshZhiMaSave() {
    }


    /**
     * Must stay symmetric with writeToParcel; any field added here needs a matching write after
     * super.writeToParcel.
     */
    protected MshZhiMaSave(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
