/*
 * Parcelable tab entry with a code, a level and a name, nested as the children of
 * HomeProductTabChildrenBean. writeToParcel and the Parcel constructor share one field order, and
 * CREATOR rebuilds entries through that constructor.
 */
package com.minofen.insurance.homepage.product.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeProductTabBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String code;
    public Integer level;
    public String name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4413, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        dest.writeString(this.code);
        // level is a boxed Integer, so writeValue is used; it records the type and lets a null
        // level survive the round trip, where writeInt would fail on null when unboxing.
        dest.writeValue(this.level);
        dest.writeString(this.name);
    }

    public HomeProductTabBean() {
    }

    public HomeProductTabBean(Parcel in) {
        this.code = in.readString();
        // readValue needs a class loader to rebuild the value and returns Object, hence the cast.
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Creator<HomeProductTabBean> CREATOR = new Creator<HomeProductTabBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HomeProductTabBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4414, new Class[]{Parcel.class}, HomeProductTabBean.class);
            if (proxyResult.isSupported)
                return (HomeProductTabBean) proxyResult.result;
            return new HomeProductTabBean(source);
        }

        @Override
        public HomeProductTabBean[] newArray(int size) {
            return new HomeProductTabBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
