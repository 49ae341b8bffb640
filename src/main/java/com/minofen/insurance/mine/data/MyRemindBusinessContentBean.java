/*
 * Parcelable group of reminder content: a contentType string plus a typed list of
 * RemindCommonContentBean, written and read in that order.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyRemindBusinessContentBean implements Parcelable {

    public String contentType;
    /**
     * Declared as List; the parcel constructor fills it with an ArrayList, or with null when a
     * null list was written.
     */
    public List<RemindCommonContentBean> content;

    public static final Creator<MyRemindBusinessContentBean> CREATOR =
            new Creator<MyRemindBusinessContentBean>() {
                public MyRemindBusinessContentBean createFromParcel(Parcel source) {
                    return new MyRemindBusinessContentBean(source);
                }

                public MyRemindBusinessContentBean[] newArray(int size) {
                    return new MyRemindBusinessContentBean[size];
                }
            };

    public MyRemindBusinessContentBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentType);
        dest.writeTypedList(this.content);
    }

    public MyRemindBusinessContentBean(Parcel in) {
        this.contentType = in.readString();
        // Relies on RemindCommonContentBean.CREATOR to read each item exactly as that class writes
        // it, because a typed list stores no class names.
        this.content = in.createTypedArrayList(RemindCommonContentBean.CREATOR);
    }
}
