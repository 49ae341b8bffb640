/*
 * Parcelable page of reminder rows: the total page count, followed by a typed list of
 * MyRemindBusinessBean.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyRemindBusinessBodyBean implements Parcelable {

    public int totalPages; // 总页数
    /**
     * Declared as List, but after unparcelling it always holds an ArrayList from
     * createTypedArrayList, or null.
     */
    public List<MyRemindBusinessBean> rows;

    public static final Creator<MyRemindBusinessBodyBean> CREATOR =
            new Creator<MyRemindBusinessBodyBean>() {
                public MyRemindBusinessBodyBean createFromParcel(Parcel source) {
                    return new MyRemindBusinessBodyBean(source);
                }

                public MyRemindBusinessBodyBean[] newArray(int size) {
                    return new MyRemindBusinessBodyBean[size];
                }
            };

    public MyRemindBusinessBodyBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPages);
        // Each row is written through its own writeToParcel, which in turn writes its content
        // list, so the whole nested tree is flattened here.
        dest.writeTypedList(this.rows);
    }

    public MyRemindBusinessBodyBean(Parcel in) {
        this.totalPages = in.readInt();
        this.rows = in.createTypedArrayList(MyRemindBusinessBean.CREATOR);
    }
}
