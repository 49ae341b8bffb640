/*
 * Holds one bank card's display and account strings and moves them through an Android Parcel.
 * writeToParcel writes the eight strings in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must change together. CREATOR calls that constructor when
 * the platform unparcels an instance. Each patchable method first asks the Robust PatchProxy
 * whether an installed patch handles the call, and uses the patched outcome when it does.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BankCardInfo implements Parcelable {
    /**
     * Patch hook handed to every PatchProxy call in this class, including the one made from
     * CREATOR, which reads this outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String backgroundImageUrl;
    public String bankCardNo;
    public String bankName;
    public String iconUrl;
    public String bankCode;
    public String cardName;
    public String phoneNo;
    public String certiNo;


    public BankCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch result replaces the whole write, so none of the fields below are
        // written on that path.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 16167, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.backgroundImageUrl);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.bankCode);
        dest.writeString(this.cardName);
        dest.writeString(this.phoneNo);
        dest.writeString(this.certiNo);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Subclasses such as PolicyBankCardInfo call
     * this first and then read their own fields after these eight strings.
     */
    public BankCardInfo(Parcel in) {
        this.backgroundImageUrl = in.readString();
        this.bankCardNo = in.readString();
        this.bankName = in.readString();
        this.iconUrl = in.readString();
        this.bankCode = in.readString();
        this.cardName = in.readString();
        this.phoneNo = in.readString();
        this.certiNo = in.readString();
    }

    public static final Parcelable.Creator<BankCardInfo> CREATOR = new Parcelable.Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16168, new Class[]{Parcel.class}, BankCardInfo.class);
            if (result.isSupported) {
                return (BankCardInfo) result.result;
            }
            return new BankCardInfo(source);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };
}
