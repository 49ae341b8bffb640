/*
 * Wraps one ShareData payload, named attributes, in a ResponseBase network response and makes the
 * whole object Parcelable. Base-class fields are written first and attributes after them, and the
 * Parcel constructor reads them back in that order through super(in). CREATOR turns a Parcel back
 * into a response, offering the call to PatchProxy first.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ShareDataResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareData attributes;

    public ShareDataResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12672, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // Base data goes first because the constructor's super(in) expects it at the start of the
        // Parcel.
        super.writeToParcel(dest, flags);
        // Written with its class name; a null attributes object is written as null and read back
        // as null.
        dest.writeParcelable(this.attributes, flags);
    }

    public ShareDataResponse(Parcel in) {
        super(in);
        // ShareData's class loader resolves the class name that writeParcelable stored.
        this.attributes = in.readParcelable(ShareData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShareDataResponse> CREATOR = new Parcelable.Creator<ShareDataResponse>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShareDataResponse createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public ShareDataResponse[] newArray(int size)
        {
            return createArray(size);
        }

        public ShareDataResponse parseFromParcel(Parcel source)
        {
            // A supported PatchProxy result replaces reading from the Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12673,new Class[]{Parcel.class}, ShareDataResponse.class);
            if (proxyResult.isSupported)
            {
                return (ShareDataResponse)proxyResult.result;
            }
            else
            {
                return new ShareDataResponse(source);
            }
        }

        public ShareDataResponse[] createArray(int size)
        {
            return new ShareDataResponse[size];
        }
    };
}
