/*
 * Carries a single boolean flag on top of the shared ResponseBase fields and moves it across
 * Android parcels. writeToParcel emits the base fields and then the flag as one byte, and the
 * Parcel constructor consumes them in that same order. CREATOR routes unparcelling through that
 * constructor. Both createFromParcel and writeToParcel first offer the call to PatchProxy and
 * return early when it reports the call as handled.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class AccountLimitInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<AccountLimitInfo> CREATOR = new Creator<AccountLimitInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AccountLimitInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2163, new Class[]{Parcel.class}, AccountLimitInfo.class);
            if (result.isSupported) {
                return (AccountLimitInfo) result.result;
            }
            return new AccountLimitInfo(in);
        }

        @Override
        public AccountLimitInfo[] newArray(int size) {
            return new AccountLimitInfo[size];
        }
    };
    public boolean obj;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2162, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
        return;
      }

        super.writeToParcel(dest, flags);
        // Stored as 1 for true and 0 for false; the reader treats any nonzero byte as true.
        dest.writeByte(this.obj ? (byte) 1 : (byte) 0);
    }

    public AccountLimitInfo() {}

    public AccountLimitInfo(Parcel in) {
        super(in);
        this.obj = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
