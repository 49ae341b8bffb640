/*
 * Carries one family member's ids, portrait, gender, phone, name and relationship across a Parcel,
 * and is the element type of the member list in ShareFamilyGroupInfo. writeToParcel and the Parcel
 * constructor share one fixed sequence: accountId, familyId, headPortrait, contactsId, then four
 * strings. That sequence differs from declaration order, so an added field has to be placed at the
 * same position on both sides. CREATOR builds instances through the Parcel constructor unless a
 * PatchProxy patch supplies the result.
 */
package com.minofen.user.webview.share.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareSingleFamilyMemberInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long accountId;
    public long contactsId;
    public long familyId;
    public String gender;
    public String headPortrait;
    public String mgmStatus;
    public String mobilePhone;
    public String name;
    public String relationship;

    public static final Creator<ShareSingleFamilyMemberInfo> CREATOR = new Creator<ShareSingleFamilyMemberInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShareSingleFamilyMemberInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20595, new Class[]{Parcel.class}, ShareSingleFamilyMemberInfo.class);
            if (result.isSupported) return (ShareSingleFamilyMemberInfo) result.result;
            return new ShareSingleFamilyMemberInfo(in);
        }

        @Override
        public ShareSingleFamilyMemberInfo[] newArray(int size) {
            return new ShareSingleFamilyMemberInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20594, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        dest.writeLong(this.accountId);
        dest.writeLong(this.familyId);
        dest.writeString(this.headPortrait);
        // contactsId sits between two strings here. The read at the matching position in the
        // constructor must also be readLong, or the remaining values shift.
        dest.writeLong(this.contactsId);
        dest.writeString(this.gender);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.name);
        dest.writeString(this.relationship);
    }

    public ShareSingleFamilyMemberInfo() {
    }

    /**
     * Reads must mirror writeToParcel one for one; a mismatch corrupts every field read after it.
     */
    public ShareSingleFamilyMemberInfo(Parcel in) {
        this.accountId = in.readLong();
        this.familyId = in.readLong();
        this.headPortrait = in.readString();
        this.contactsId = in.readLong();
        this.gender = in.readString();
        this.mobilePhone = in.readString();
        this.name = in.readString();
        this.relationship = in.readString();
    }
}
