/*
 * Holds one guarantee entry made of a date string and a count string, with getters, setters and
 * Android parcelling. writeToParcel writes the date before the count, the reverse of the field
 * declaration order. The Parcel constructor reads in that same date-then-count order, so the two
 * must change together. CREATOR and writeToParcel both give PatchProxy the first chance to handle
 * the call.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuaranteeSyncDataItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<GuaranteeSyncDataItem> CREATOR = new Creator<GuaranteeSyncDataItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GuaranteeSyncDataItem createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2179, new Class[]{Parcel.class}, GuaranteeSyncDataItem.class);
            if (result.isSupported) {
                return (GuaranteeSyncDataItem) result.result;
            }
            return new GuaranteeSyncDataItem(in);
        }

        @Override
        public GuaranteeSyncDataItem[] newArray(int size) {
            return new GuaranteeSyncDataItem[size];
        }
    };
    /**
     * Values are stored exactly as set; no date or number parsing happens in this class.
     */
    private String guaranteeCount;
    private String guaranteeDate;

    /**
     * Spelled getGuaranteDate, as is its setter; both access guaranteeDate.
     */
    public String getGuaranteDate() {
        return this.guaranteeDate;
    }

    public String getGuaranteeCount() {
        return this.guaranteeCount;
    }

    public void setGuaranteDate(String guaranteDate) {
        this.guaranteeDate = guaranteDate;
    }

    public void setGuaranteeCount(String guaranteeCount) {
        this.guaranteeCount = guaranteeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2178, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
        return;
      }

        dest.writeString(this.guaranteeDate);
        dest.writeString(this.guaranteeCount);
    }

    /**
     * Both fields stay null until the setters are called.
     */
    public GuaranteeSyncDataItem() {
    }

    public GuaranteeSyncDataItem(Parcel in) {
        this.guaranteeDate = in.readString();
        this.guaranteeCount = in.readString();
    }
}
