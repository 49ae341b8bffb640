/*
 * Carries a response whose result holds one update time, and moves it through an Android Parcel.
 * writeToParcel writes the base class fields and then the result as a Serializable. CREATOR
 * rebuilds the object through the Parcel constructor, which reads the same values in the same
 * order.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class TopNewsUpdateResponse extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TopNewsUpdateResultInfo result;


    public TopNewsUpdateResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When Robust's PatchProxy reports a patch for this method, the patched code has already
        // done the work, so the default write below is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5178, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }


    public class TopNewsUpdateResultInfo implements Serializable {
        public long updateTime;
    }

    public static final Parcelable.Creator<TopNewsUpdateResponse> CREATOR = new Parcelable


            .Creator<TopNewsUpdateResponse>

            () {

        public static ChangeQuickRedirect changeQuickRedirect;

        public TopNewsUpdateResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5179, new Class[]{Parcel.class}, TopNewsUpdateResponse.class);
            if (proxyResult.isSupported) {
                return (TopNewsUpdateResponse) proxyResult.result;
            }
            return new TopNewsUpdateResponse(source);
        }


        public TopNewsUpdateResponse[] newArray(int size) {
            return new TopNewsUpdateResponse[size];
        }
    };


    public TopNewsUpdateResponse(Parcel in) {
        super(in);
        // The base part is read first, mirroring writeToParcel; the cast fails if the stream holds
        // any other Serializable type.
        this.result = (TopNewsUpdateResultInfo) in.readSerializable();
    }
}
