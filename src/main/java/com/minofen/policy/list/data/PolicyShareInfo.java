/*
 * Holds the share details for a policy: subscript type, title, description, icon, inviting code
 * and a share link. It flattens them to a Parcel as six strings in declaration order, and the
 * Parcel constructor reads them back in that order. Any reordering must be made in both places, or
 * the values shift into the wrong fields. CREATOR builds instances through the Parcel constructor
 * unless PatchProxy reports that a hot patch supplies them.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyShareInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String subscriptType;
    public String subscriptTitle;
    public String subscriptDesc;
    public String subscriptIcon;
    public String subscriptInvitingCode;
    public String shareUrl;

    /**
     * Leaves every field null, for callers that set fields directly.
     */
    public PolicyShareInfo() {
    }

    /**
     * Six strings in the order writeToParcel emits them; a null string written there is read back
     * as null.
     */
    public PolicyShareInfo(Parcel in) {
        this.subscriptType = in.readString();
        this.subscriptTitle = in.readString();
        this.subscriptDesc = in.readString();
        this.subscriptIcon = in.readString();
        this.subscriptInvitingCode = in.readString();
        this.shareUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11894, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Returning here means a patch handled the write and none of the six strings is
            // written by this body.
            return;
        }
        dest.writeString(this.subscriptType);
        dest.writeString(this.subscriptTitle);
        dest.writeString(this.subscriptDesc);
        dest.writeString(this.subscriptIcon);
        dest.writeString(this.subscriptInvitingCode);
        dest.writeString(this.shareUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator whose untyped methods forward to createInstance and createArray, so the hot-patch
     * check applies to every Parcel rebuild.
     */
    public static final Creator<PolicyShareInfo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyShareInfo createInstance(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11895, new Class[]{Parcel.class}, PolicyShareInfo.class);
            return proxyResult.isSupported ? (PolicyShareInfo) proxyResult.result : new PolicyShareInfo(in);
        }

        public PolicyShareInfo[] createArray(int size) {
            return new PolicyShareInfo[size];
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return createInstance(in);
        }
    };
}
