/*
 * Wraps a family group as the obj payload of a ResponseBase-derived response so the pair can be
 * parcelled. Serialization writes the base-class fields first and then obj. The Parcel constructor
 * reads in that same order, super(in) before obj, so reordering either side would shift every
 * later read. PatchProxy patches can replace createFromParcel and writeToParcel before their
 * bodies run.
 */
package com.minofen.user.webview.share.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ShareMyFamilyResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareFamilyGroupInfo obj;

    public static final Parcelable.Creator<ShareMyFamilyResponse> CREATOR = new Parcelable.Creator<ShareMyFamilyResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShareMyFamilyResponse createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20593, new Class[]{Parcel.class}, ShareMyFamilyResponse.class);
            if (result.isSupported) return (ShareMyFamilyResponse) result.result;
            return new ShareMyFamilyResponse(in);
        }

        @Override
        public ShareMyFamilyResponse[] newArray(int size) {
            return new ShareMyFamilyResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20592, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.obj, flags);
    }

    public ShareMyFamilyResponse() {
    }

    public ShareMyFamilyResponse(Parcel in) {
        super(in);
        // The class loader of ShareFamilyGroupInfo lets readParcelable find that class's CREATOR.
        // A null obj written by writeParcelable comes back as null.
        this.obj = in.readParcelable(ShareFamilyGroupInfo.class.getClassLoader());
    }
}
