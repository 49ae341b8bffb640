/*
 * Parcelable holder for the same six subscript strings as NewPolicyDetailSubscriptDto, with the
 * same write and read order. writeToParcel writes the strings in a fixed sequence, and the Parcel
 * constructor reads them back in that sequence. CREATOR calls that constructor during
 * unparcelling. Keeping the two classes in step matters if data written by one is read as the
 * other. writeToParcel and createFromParcel consult PatchProxy before running their own bodies.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewPolicyDetailSubscriptVO implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String subscriptCode;
    public String subscriptTitle;
    public String subscriptDesc;
    public String subscriptIcon;
    /**
     * Treated as an opaque string; this class never validates or reformats it.
     */
    public String subscriptInvitingCode;
    public String gotoUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the proxy reports this call as supported, the patched path has handled it and no
        // fields are written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10940, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Field order here must match the Parcel constructor exactly; adding a field means
        // inserting it at the same position on both sides.
        dest.writeString(this.subscriptCode);
        dest.writeString(this.subscriptTitle);
        dest.writeString(this.subscriptDesc);
        dest.writeString(this.subscriptIcon);
        dest.writeString(this.subscriptInvitingCode);
        dest.writeString(this.gotoUrl);
    }

    public NewPolicyDetailSubscriptVO() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; a null string comes back as null.
     */
    public NewPolicyDetailSubscriptVO(Parcel in) {
        this.subscriptCode = in.readString();
        this.subscriptTitle = in.readString();
        this.subscriptDesc = in.readString();
        this.subscriptIcon = in.readString();
        this.subscriptInvitingCode = in.readString();
        this.gotoUrl = in.readString();
    }

    public static final Creator<NewPolicyDetailSubscriptVO> CREATOR = new Creator<NewPolicyDetailSubscriptVO>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public NewPolicyDetailSubscriptVO createFromParcel(Parcel source) {
            // A patch can return a ready instance; otherwise the Parcel constructor is used.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10941, new Class[]{Parcel.class}, NewPolicyDetailSubscriptVO.class);
            if (result.isSupported) {
                return (NewPolicyDetailSubscriptVO) result.result;
            }
            return new NewPolicyDetailSubscriptVO(source);
        }

        @Override
        public NewPolicyDetailSubscriptVO[] newArray(int size) {
            // Slots start as null until filled by the caller.
            return new NewPolicyDetailSubscriptVO[size];
        }
    };
}
