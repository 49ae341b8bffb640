/*
 * Top-level response for the service order list: the base response fields, then a
 * MyServiceOrderBody, then a long named systemCurrentTime. Parcelling runs base, body and long in
 * that order on both the write and the read side, and the nested body in turn parcels its rows.
 * CREATOR rebuilds an instance from a Parcel unless the patch hook returns one.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MyServiceOrderInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyServiceOrderBody body;

    /**
     * A primitive long, so it holds 0 when never set and cannot carry null through the Parcel.
     */
    public long systemCurrentTime;

    public MyServiceOrderInfo(Parcel in) {
        super(in);
        body = in.readParcelable(MyServiceOrderBody.class.getClassLoader());
        // The long is read last because writeToParcel writes it after the body; swapping the two
        // reads would make readLong consume the body's bytes.
        systemCurrentTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5566, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.body, flags);
        dest.writeLong(this.systemCurrentTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyServiceOrderInfo() {

    }

    public static final Parcelable.Creator<MyServiceOrderInfo> CREATOR = new Creator<MyServiceOrderInfo>() {

        @Override
        public MyServiceOrderInfo[] newArray(int size) {
            return new MyServiceOrderInfo[size];
        }

        @Override
        public MyServiceOrderInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5567, new Class[]{Parcel.class}, MyServiceOrderInfo.class);
            if (proxyResult.isSupported) {
                return (MyServiceOrderInfo) proxyResult.result;
            }
            return new MyServiceOrderInfo(source);
        }
    };
}
