/*
 * Parcelable type with no state: writing adds nothing to the parcel and reading takes nothing from
 * it.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentTypeBean implements Parcelable {

    public static final Creator<ContentTypeBean> CREATOR = new Creator<ContentTypeBean>() {
        @Override
        public ContentTypeBean createFromParcel(Parcel in) {
            return new ContentTypeBean(in);
        }

        @Override
        public ContentTypeBean[] newArray(int size) {
            return new ContentTypeBean[size];
        }
    };

    public ContentTypeBean() {

    }

    /**
     * Reads nothing, which matches writeToParcel, so the parcel position stays where the next
     * reader expects it.
     */
    public ContentTypeBean(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
