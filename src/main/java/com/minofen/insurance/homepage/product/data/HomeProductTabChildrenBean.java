/*
 * Parcelable tab group carrying its own code, type, level and name, a list of child tabs and a
 * selection flag. It is parcelled field by field in one fixed order, with the children written
 * through HomeProductTabBean's own parcel code.
 */
package com.minofen.insurance.homepage.product.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HomeProductTabChildrenBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<HomeProductTabBean> children;
    public String code;
    public String dataType;
    public Integer level;
    public String name;

    /**
     * Selection state kept alongside the server fields; it is parcelled too, as one byte.
     */
    public boolean isSelected;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4415, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // writeTypedList stores the count and each child; a null list is written as a marker so
        // createTypedArrayList returns null again rather than an empty list.
        dest.writeTypedList(this.children);
        dest.writeString(this.code);
        dest.writeString(this.dataType);
        dest.writeValue(this.level);
        dest.writeString(this.name);
        // True becomes 1 and false 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public HomeProductTabChildrenBean() {
    }

    /**
     * Private, so outside code rebuilds instances from a Parcel only through CREATOR.
     */
    private HomeProductTabChildrenBean(Parcel in) {
        this.children = in.createTypedArrayList(HomeProductTabBean.CREATOR);
        this.code = in.readString();
        this.dataType = in.readString();
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<HomeProductTabChildrenBean> CREATOR = new Creator<HomeProductTabChildrenBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HomeProductTabChildrenBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4416, new Class[]{Parcel.class}, HomeProductTabChildrenBean.class);
            if (proxyResult.isSupported)
                return (HomeProductTabChildrenBean) proxyResult.result;
            return new HomeProductTabChildrenBean(source);
        }

        @Override
        public HomeProductTabChildrenBean[] newArray(int size) {
            return new HomeProductTabChildrenBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
