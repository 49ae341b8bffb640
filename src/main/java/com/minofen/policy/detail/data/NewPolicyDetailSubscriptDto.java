/*
 * Carries the strings of one subscript entry, including an inviting code and a target link, across
 * Android Parcels. writeToParcel writes the six strings in a fixed order, and the Parcel
 * constructor reads them back in the same order. CREATOR calls that constructor when the system
 * unparcels the object. NewPolicyDetailSubscriptVO uses the same fields and order, so data written
 * by one matches the layout the other reads. writeToParcel and createFromParcel both first ask
 * PatchProxy whether a patch handles the call.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewPolicyDetailSubscriptDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String subscriptCode;
    public String subscriptTitle;
    public String subscriptDesc;
    public String subscriptIcon;
    /**
     * Stored and parcelled as an opaque string; no formatting or checking happens here.
     */
    public String subscriptInvitingCode;
    public String gotoUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy reports the call as supported, the patched path has done the write and
        // the body is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10938, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order is the wire format: the constructor must read these six strings in
        // exactly this order, or each later value lands in the wrong field. Null strings
        // round-trip as null.
        dest.writeString(this.subscriptCode);
        dest.writeString(this.subscriptTitle);
        dest.writeString(this.subscriptDesc);
        dest.writeString(this.subscriptIcon);
        dest.writeString(this.subscriptInvitingCode);
        dest.writeString(this.gotoUrl);
    }

    public NewPolicyDetailSubscriptDto() {
    }

    /**
     * Expects the parcel position at the start of data written by writeToParcel for this object.
     */
    public NewPolicyDetailSubscriptDto(Parcel in) {
        this.subscriptCode = in.readString();
        this.subscriptTitle = in.readString();
        this.subscriptDesc = in.readString();
        this.subscriptIcon = in.readString();
        this.subscriptInvitingCode = in.readString();
        this.gotoUrl = in.readString();
    }

    public static final Creator<NewPolicyDetailSubscriptDto> CREATOR = new Creator<NewPolicyDetailSubscriptDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public NewPolicyDetailSubscriptDto createFromParcel(Parcel source) {
            // A patch may return the instance directly; otherwise the Parcel constructor builds
            // it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10939, new Class[]{Parcel.class}, NewPolicyDetailSubscriptDto.class);
            if (result.isSupported) {
                return (NewPolicyDetailSubscriptDto) result.result;
            }
            return new NewPolicyDetailSubscriptDto(source);
        }

        @Override
        public NewPolicyDetailSubscriptDto[] newArray(int size) {
            // The returned array holds only null slots for the caller to fill.
            return new NewPolicyDetailSubscriptDto[size];
        }
    };
}
