/*
 * Pairs a name string with a value string and parcels the two in that order. Each entry of
 * MyServiceOrderOrderBean.contentList is written and read through this class, so this order sets
 * the layout of every list entry.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyServiceContentBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String value;

    /**
     * Reads name then value, the order writeToParcel uses; a null string on either side
     * round-trips as null.
     */
    public MyServiceContentBean(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch hook reports the call as supported, nothing is written here and the
        // patched code decides the output.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5560, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyServiceContentBean() {

    }

    public static final Parcelable.Creator<MyServiceContentBean> CREATOR = new Creator<MyServiceContentBean>() {

        @Override
        public MyServiceContentBean[] newArray(int size) {
            return new MyServiceContentBean[size];
        }

        @Override
        public MyServiceContentBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5561, new Class[]{Parcel.class}, MyServiceContentBean.class);
            if (proxyResult.isSupported) {
                return (MyServiceContentBean) proxyResult.result;
            }
            return new MyServiceContentBean(source);
        }
    };
}
