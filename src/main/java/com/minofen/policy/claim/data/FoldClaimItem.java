/*
 * Holds one folded claim entry as four strings and carries it through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle claimCode, claimName, recordNum and
 * clickStatus in the same order, because a Parcel is read back by position. The platform calls
 * CREATOR to rebuild instances.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FoldClaimItem implements Parcelable {
    /**
     * PatchProxy checks this hook in writeToParcel; a patch that reports isSupported replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FoldClaimItem() {
    }

    public String claimCode;
    public String claimName;
    public String recordNum;
    public String clickStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a hot patch handles the call, the normal body is skipped and this method writes
        // nothing itself.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9705, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.claimCode);
        dest.writeString(this.claimName);
        dest.writeString(this.recordNum);
        dest.writeString(this.clickStatus);
    }

    /**
     * Reads the strings in the order writeToParcel writes them; moving a line on either side
     * shifts every later field into the wrong slot.
     */
    public FoldClaimItem(Parcel in) {
        this.claimCode = in.readString();
        this.claimName = in.readString();
        this.recordNum = in.readString();
        this.clickStatus = in.readString();
    }

    public static final Parcelable.Creator<FoldClaimItem> CREATOR = new Parcelable.Creator<FoldClaimItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FoldClaimItem createFromParcel(Parcel source) {
            // A supported patch result is returned instead of building the item from the parcel.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9706, new Class[]{Parcel.class}, FoldClaimItem.class);
            if (proxy.isSupported) {
                return (FoldClaimItem) proxy.result;
            }
            return new FoldClaimItem(source);
        }

        @Override
        public FoldClaimItem[] newArray(int size) {
            return new FoldClaimItem[size];
        }
    };
}
