/*
 * Carries a small set of plain strings for a market entry across Android Parcels, so an instance
 * can be put into an Intent or Bundle and rebuilt later. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR calls that
 * constructor when the system unparcels the object. writeToParcel and createFromParcel both first
 * offer the call to PatchProxy and run their own body only when the proxy does not report it as
 * handled.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NewPolicyDetailMarketDto implements Parcelable {

    /**
     * Patch hook passed to the PatchProxy call in writeToParcel; the Creator below keeps its own
     * separate hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String code;
    public String name;
    public String subName;
    public String value;
    public String gotoUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy reports this call as supported, the patched path has already run, so
        // nothing more is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10924, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order is the wire format: the Parcel constructor must read these fields in
        // exactly this order, or each later value lands in the wrong field. A null string is
        // written as null and reads back as null.
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.subName);
        dest.writeString(this.value);
        dest.writeString(this.gotoUrl);
    }

    public NewPolicyDetailMarketDto() {
    }

    /**
     * Expects the parcel position to be at the start of data written by writeToParcel.
     */
    public NewPolicyDetailMarketDto(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.subName = in.readString();
        this.value = in.readString();
        this.gotoUrl = in.readString();
    }

    public static final Creator<NewPolicyDetailMarketDto> CREATOR = new Creator<NewPolicyDetailMarketDto>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailMarketDto createFromParcel(Parcel source) {
            // A patch may return a ready instance through the proxy result; otherwise the object
            // is built by the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10925, new Class[]{Parcel.class}, NewPolicyDetailMarketDto.class);
            if (result.isSupported) {
                return (NewPolicyDetailMarketDto) result.result;
            }
            return new NewPolicyDetailMarketDto(source);
        }

        @Override
        public NewPolicyDetailMarketDto[] newArray(int size) {
            // The returned array has all slots null; the caller fills them.
            return new NewPolicyDetailMarketDto[size];
        }
    };
}
