/*
 * Parcelable reminder entry with a title, an update time kept as a string, and a list of
 * MyRemindBusinessContentBean items, parcelled in that order.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyRemindBusinessBean implements Parcelable {

    public String title;
    public String updateTime;
    public ArrayList<MyRemindBusinessContentBean> contentList;

    public static final Creator<MyRemindBusinessBean> CREATOR =
            new Creator<MyRemindBusinessBean>() {
                public MyRemindBusinessBean createFromParcel(Parcel source) {
                    return new MyRemindBusinessBean(source);
                }

                public MyRemindBusinessBean[] newArray(int size) {
                    return new MyRemindBusinessBean[size];
                }
            };

    public MyRemindBusinessBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.updateTime);
        // writeTypedList writes a count followed by each item's fields, without class names, and
        // writes a null list as a count of -1.
        dest.writeTypedList(this.contentList);
    }

    public MyRemindBusinessBean(Parcel in) {
        this.title = in.readString();
        this.updateTime = in.readString();
        // createTypedArrayList rebuilds each item with the content bean's CREATOR and returns null
        // for a count of -1, so a null list survives the round trip.
        this.contentList = in.createTypedArrayList(MyRemindBusinessContentBean.CREATOR);
    }
}
