/*
 * Holds a URL and two string values, written to and read back from a Parcel as three strings in a
 * fixed order.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

public class XiaoMaEntryBean implements Parcelable {
    public String url;
    public String value1;
    public String value2;

    public XiaoMaEntryBean() {
    }

    /**
     * Reads url, value1 and value2 in the order writeToParcel wrote them. Changing the order on
     * only one side swaps the values.
     */
    protected XiaoMaEntryBean(Parcel in) {
        url = in.readString();
        value1 = in.readString();
        value2 = in.readString();
    }

    /**
     * Parcel uses this to recreate single beans and arrays of beans.
     */
    public static final Creator<XiaoMaEntryBean> CREATOR = new Creator<XiaoMaEntryBean>() {
        @Override
        public XiaoMaEntryBean createFromParcel(Parcel in) {
            return new XiaoMaEntryBean(in);
        }

        @Override
        public XiaoMaEntryBean[] newArray(int size) {
            return new XiaoMaEntryBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(value1);
        dest.writeString(value2);
    }
}
