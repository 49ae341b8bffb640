/*
 * Wraps one service order row: a templateNo string and a nested MyServiceOrderOrderBean holding
 * the order details. MyServiceOrderBody.rows holds these rows and parcels each one through
 * CREATOR, which calls the Parcel constructor. The template number is written before the nested
 * object, and the constructor reads them in that same order.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyServiceOrderBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyServiceOrderOrderBean childServiceOrderStyleTemplate;

    public String templateNo;

    public MyServiceOrderBean(Parcel in) {
        templateNo = in.readString();
        // The class loader of MyServiceOrderOrderBean is passed so that the nested object's
        // CREATOR can be found; a null child written by writeParcelable reads back as null.
        childServiceOrderStyleTemplate = in.readParcelable(MyServiceOrderOrderBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5562, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.templateNo);
        // flags are passed on so the nested object is written under the same context as its
        // parent.
        dest.writeParcelable(this.childServiceOrderStyleTemplate, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyServiceOrderBean() {

    }

    public static final Parcelable.Creator<MyServiceOrderBean> CREATOR = new Creator<MyServiceOrderBean>() {

        @Override
        public MyServiceOrderBean[] newArray(int size) {
            return new MyServiceOrderBean[size];
        }

        @Override
        public MyServiceOrderBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5563, new Class[]{Parcel.class}, MyServiceOrderBean.class);
            if (proxyResult.isSupported) {
                return (MyServiceOrderBean) proxyResult.result;
            }
            return new MyServiceOrderBean(source);
        }
    };
}
