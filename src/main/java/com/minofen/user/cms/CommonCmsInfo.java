package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * The type Common cms info.
 */
public class CommonCmsInfo extends ResponseBase {
    /**
     * The Data.
     */
    public ArrayList<CommonCmsItem> data;

    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<CommonCmsInfo> CREATOR = new Parcelable.Creator<CommonCmsInfo>() {

        @Override
        public CommonCmsInfo createFromParcel(Parcel source) {
            return new CommonCmsInfo(source);
        }

        @Override
        public CommonCmsInfo[] newArray(int size) {
            return new CommonCmsInfo[size];
        }
    };

    /**
     * Instantiates a new Common cms info.
     */
    public CommonCmsInfo() {
    }

    /**
     * Instantiates a new Common cms info.
     *
     * @param source the source
     */
    public CommonCmsInfo(Parcel source) {
        // Parent fields come first, matching writeToParcel. A null list comes back as null, not as
        // an empty list.
        super(source);
        data = source.createTypedArrayList(CommonCmsItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }
}
