/*
 * Holds a pair of strings, a guarantee date and a guarantee count, and carries them between
 * components through Android's Parcel mechanism. writeToParcel writes the date and then the count.
 * The Parcel constructor reads them back in that same order, and CREATOR uses that constructor to
 * rebuild instances on the receiving side.
 */
package com.minofen.user.step;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuaranteeSyncDataItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String guaranteeDate;
    private String guaranteeCount;

    public GuaranteeSyncDataItem() {

    }

    /**
     * Stores the value that is written first to the parcel and returned by getGuaranteeDate.
     */
    public void setGuaranteDate(String guaranteDate) {
        this.guaranteeDate = guaranteDate;
    }

    public void setGuaranteeCount(String guaranteeCount) {
        this.guaranteeCount = guaranteeCount;
    }

    public String getGuaranteeDate() {
        return guaranteeDate;
    }

    public String getGuaranteeCount() {
        return guaranteeCount;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, or the receiving
     * side would silently swap the date and the count. Either string may be null, since
     * Parcel.writeString accepts null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect,
            false, 18788, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        dest.writeString(guaranteeDate);
        dest.writeString(guaranteeCount);
    }

    public GuaranteeSyncDataItem(Parcel in) {
        guaranteeDate = in.readString();
        guaranteeCount = in.readString();
    }

    public static final Parcelable.Creator<GuaranteeSyncDataItem> CREATOR = new Creator<GuaranteeSyncDataItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public GuaranteeSyncDataItem createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override public GuaranteeSyncDataItem[] newArray(int i) {
            return buildArray(i);
        }

        // When PatchProxy reports the call as supported, its result is returned as is; otherwise a
        // new item is read field by field from the parcel.
        public GuaranteeSyncDataItem readFromParcel(Parcel parcel) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 18789, new Class[]{Parcel.class}, GuaranteeSyncDataItem.class);
            if (localPatchProxyResult.isSupported) {
                return (GuaranteeSyncDataItem)localPatchProxyResult.result;
            }
            return new GuaranteeSyncDataItem(parcel);
        }

        public GuaranteeSyncDataItem[] buildArray(int i) {
            return new GuaranteeSyncDataItem[i];
        }
    };
}
