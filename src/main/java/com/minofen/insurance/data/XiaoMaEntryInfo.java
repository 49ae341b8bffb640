/*
 * Wraps one XiaoMaEntryBean in a ResponseBase response. When parcelled, the parent's fields are
 * written first and the nested bean after them.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class XiaoMaEntryInfo extends ResponseBase {
    public XiaoMaEntryBean obj;

    public XiaoMaEntryInfo() {
    }

    protected XiaoMaEntryInfo(Parcel in) {
        super(in);
        // The bean's class loader lets readParcelable find its CREATOR. It yields null if a null
        // bean was written.
        obj = in.readParcelable(XiaoMaEntryBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<XiaoMaEntryInfo> CREATOR = new Parcelable.Creator<XiaoMaEntryInfo>() {
        @Override
        public XiaoMaEntryInfo createFromParcel(Parcel in) {
            return new XiaoMaEntryInfo(in);
        }

        @Override
        public XiaoMaEntryInfo[] newArray(int size) {
            return new XiaoMaEntryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the bean's class with its data, or a null marker, so the
        // constructor's readParcelable can rebuild it after the parent's fields.
        dest.writeParcelable(obj, flags);
    }
}
