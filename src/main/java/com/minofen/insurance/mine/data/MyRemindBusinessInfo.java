/*
 * Carries a response made of the base-class fields followed by one nested
 * MyRemindBusinessBodyBean, and moves it through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same order: the base fields first, through the superclass, then body.
 * CREATOR is how the platform rebuilds instances, and it hands off to the Parcel constructor
 * unless the patch hook supplies the result.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MyRemindBusinessInfo extends ResponseBase {
    /**
     * Patch hook shared by every instance; when PatchProxy reports a call as supported, the
     * patched result takes the place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyRemindBusinessBodyBean body;  

    /**
     * Reads the base fields through super(in) before body, matching the write order; reading body
     * first would shift every later value.
     */
    public MyRemindBusinessInfo(Parcel in) {
        super(in);
        body = in.readParcelable(MyRemindBusinessBodyBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5556, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyRemindBusinessInfo() {

    }

    public static final Parcelable.Creator<MyRemindBusinessInfo> CREATOR = new Creator<MyRemindBusinessInfo>() {

        @Override
        public MyRemindBusinessInfo[] newArray(int size) {
            return new MyRemindBusinessInfo[size];
        }

        @Override
        public MyRemindBusinessInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5557, new Class[]{Parcel.class}, MyRemindBusinessInfo.class);
            if (proxyResult.isSupported) {
                return (MyRemindBusinessInfo) proxyResult.result;
            }
            return new MyRemindBusinessInfo(source);
        }
    };
}
