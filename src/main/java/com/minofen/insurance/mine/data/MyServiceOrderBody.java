/*
 * Holds a page of service orders: the total page count and the rows on this page. It sits inside
 * MyServiceOrderInfo.body and is parcelled with totalPages first and the typed row list second.
 * Each row goes through MyServiceOrderBean.CREATOR.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MyServiceOrderBody implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int totalPages;

    public ArrayList<MyServiceOrderBean> rows;

    public MyServiceOrderBody(Parcel in) {
        totalPages = in.readInt();
        // The typed list is read after the int, mirroring writeToParcel; an empty list stays empty
        // and a null list comes back as null.
        rows = in.createTypedArrayList(MyServiceOrderBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5564, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.totalPages);
        // writeTypedList writes the element count before the rows, which is how
        // createTypedArrayList knows how many rows to rebuild.
        dest.writeTypedList(this.rows);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyServiceOrderBody() {

    }

    public static final Parcelable.Creator<MyServiceOrderBody> CREATOR = new Creator<MyServiceOrderBody>() {

        @Override
        public MyServiceOrderBody[] newArray(int size) {
            return new MyServiceOrderBody[size];
        }

        @Override
        public MyServiceOrderBody createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5565, new Class[]{Parcel.class}, MyServiceOrderBody.class);
            if (proxyResult.isSupported) {
                return (MyServiceOrderBody) proxyResult.result;
            }
            return new MyServiceOrderBody(source);
        }
    };
}
