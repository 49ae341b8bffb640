/*
 * Carries a network response whose payload is a UserInfoOfBankCardD record of card-holder details,
 * and flattens both into an Android Parcel. writeToParcel writes the ResponseBase fields first and
 * then the nested record. The CREATOR objects call the Parcel constructors, which read the same
 * values back in the same order. Before running its own body, each writeToParcel and
 * createFromParcel asks Robust's PatchProxy whether a loaded patch takes over the call.
 */
package com.minofen.user.bankcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class UserInfoOfBankCard extends ResponseBase {
    /**
     * Patch hook that PatchProxy.proxy consults in this class's methods; the nested record and
     * each Creator hold their own separate hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Payload of the response; may be null, in which case writeParcelable writes a null marker and
     * readParcelable hands back null.
     */
    public UserInfoOfBankCardD data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16191, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        // Superclass fields must go first because the Parcel constructor calls super(in) before
        // reading data; if the two orders differ, every later read is shifted.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public UserInfoOfBankCard() {
    }

    public UserInfoOfBankCard(Parcel in) {
        super(in);
        // The nested class's loader is passed so that the record's CREATOR can be resolved when it
        // is read back.
        this.data = in.readParcelable(UserInfoOfBankCardD.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserInfoOfBankCard> CREATOR = new Parcelable.Creator<UserInfoOfBankCard>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UserInfoOfBankCard createFromParcel(Parcel source) {
            // When a patch handles creation, the object it returns is used as is and the
            // constructor below is not called.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16192, new Class[]{Parcel.class}, UserInfoOfBankCard.class);
            if (result.isSupported)
                return (UserInfoOfBankCard) result.result;
            return new UserInfoOfBankCard(source);
        }

        @Override
        public UserInfoOfBankCard[] newArray(int size) {
            return new UserInfoOfBankCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Card-holder record nested in the response; it is parcelled by its own writeToParcel and
     * Parcel constructor, which must stay in step.
     */
    public static class UserInfoOfBankCardD implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cardUserName;
        public String certiNo;
        public String isOpen;
        public String phoneNo;
        public int status;
        public String conRrenewalStatementUrl;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16193, new Class[]{Parcel.class, int.class}, void.class).isSupported)
                return;
            // Field order here is the wire format: four strings, then the int status, then the URL
            // string, read back in exactly that sequence by UserInfoOfBankCardD(Parcel).
            dest.writeString(this.cardUserName);
            dest.writeString(this.certiNo);
            dest.writeString(this.isOpen);
            dest.writeString(this.phoneNo);
            // The int sits between strings, so moving it without changing the reader makes readInt
            // consume string data and misaligns the remaining fields.
            dest.writeInt(this.status);
            dest.writeString(this.conRrenewalStatementUrl);
        }

        public UserInfoOfBankCardD() {
        }

        public UserInfoOfBankCardD(Parcel in) {
            // Reads mirror writeToParcel one for one; readString returns null where a null string
            // was written.
            this.cardUserName = in.readString();
            this.certiNo = in.readString();
            this.isOpen = in.readString();
            this.phoneNo = in.readString();
            this.status = in.readInt();
            this.conRrenewalStatementUrl = in.readString();
        }

        public static final Parcelable.Creator<UserInfoOfBankCardD> CREATOR = new Parcelable.Creator<UserInfoOfBankCardD>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UserInfoOfBankCardD createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16194, new Class[]{Parcel.class}, UserInfoOfBankCardD.class);
                if (result.isSupported)
                    return (UserInfoOfBankCardD) result.result;
                return new UserInfoOfBankCardD(source);
            }

            @Override
            public UserInfoOfBankCardD[] newArray(int size) {
                return new UserInfoOfBankCardD[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
