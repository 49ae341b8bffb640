/*
 * Parcelable holder for a single shareType string: writeToParcel and the Parcel constructor each
 * handle just that one string, and CREATOR rebuilds it unless PatchProxy takes the call.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareType implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String shareType;

    public ShareType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports support, the string is not written by this body.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12674, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        dest.writeString(this.shareType);
    }

    public ShareType(Parcel in) {
        // A shareType written as null comes back as null.
        this.shareType = in.readString();
    }

    public static final Parcelable.Creator<ShareType> CREATOR = new Parcelable.Creator<ShareType>()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShareType createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public ShareType[] newArray(int size)
        {
            return createArray(size);
        }

        public ShareType parseFromParcel(Parcel source)
        {
            // If PatchProxy reports support, its result is cast to ShareType and returned, and
            // this code leaves the Parcel unread.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12675,new Class[]{Parcel.class}, ShareType.class);
            if (proxyResult.isSupported)
            {
                return (ShareType)proxyResult.result;
            }
            else
            {
                return new ShareType(source);
            }
        }

        public ShareType[] createArray(int size)
        {
            return new ShareType[size];
        }
    };
}
