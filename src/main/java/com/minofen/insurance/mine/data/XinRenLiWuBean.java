/*
 * Parcelable holder for three strings: a content text, and a button label with its link target.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class XinRenLiWuBean implements Parcelable {
    public String content;
    public String btnName;
    public String btnUrl;

    public static final Parcelable.Creator<XinRenLiWuBean> CREATOR = new Parcelable.Creator<XinRenLiWuBean>() {
        @Override
        public XinRenLiWuBean createFromParcel(Parcel in) {
            return new XinRenLiWuBean(in);
        }

        @Override
        public XinRenLiWuBean[] newArray(int size) {
            return new XinRenLiWuBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.content);
        out.writeString(this.btnName);
        out.writeString(this.btnUrl);
    }

    public XinRenLiWuBean() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Changing the order on one
     * side only would move each value into the wrong field. readString gives back null wherever
     * null was written.
     */
    public XinRenLiWuBean(Parcel in) {
        this.content = in.readString();
        this.btnName = in.readString();
        this.btnUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
