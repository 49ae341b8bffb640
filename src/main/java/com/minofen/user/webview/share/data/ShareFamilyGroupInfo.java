/*
 * Holds one family group (the owning account and family ids, a name, a generateType string and a
 * list of member records) and moves it through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle fields in the same order: two longs, two strings, then the typed member
 * list. A Parcel is read by position, so any mismatch corrupts the fields after it. CREATOR
 * rebuilds instances by calling that constructor, and the member list is rebuilt through
 * ShareSingleFamilyMemberInfo.CREATOR. Each hooked method first offers control to PatchProxy; when
 * it reports isSupported, the patched result is used and the body below is skipped.
 */
package com.minofen.user.webview.share.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ShareFamilyGroupInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long accountId;
    public long familyId;
    public String familyName;
    public String generateType;

    public List<ShareSingleFamilyMemberInfo> userContactsList;


    public static final Creator<ShareFamilyGroupInfo> CREATOR = new Creator<ShareFamilyGroupInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShareFamilyGroupInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20591, new Class[]{Parcel.class}, ShareFamilyGroupInfo.class);
            if (result.isSupported) return (ShareFamilyGroupInfo) result.result;
            return new ShareFamilyGroupInfo(in);
        }

        @Override
        public ShareFamilyGroupInfo[] newArray(int size) {
            return new ShareFamilyGroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20590, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        dest.writeLong(this.accountId);
        dest.writeLong(this.familyId);
        dest.writeString(this.familyName);
        dest.writeString(this.generateType);
        // A null list is written as a -1 count, which createTypedArrayList reads back as null, so
        // a null list survives the round trip.
        dest.writeTypedList(this.userContactsList);
    }

    public ShareFamilyGroupInfo() {
    }

    public ShareFamilyGroupInfo(Parcel in) {
        this.accountId = in.readLong();
        this.familyId = in.readLong();
        this.familyName = in.readString();
        this.generateType = in.readString();
        this.userContactsList = in.createTypedArrayList(ShareSingleFamilyMemberInfo.CREATOR);
    }
}
