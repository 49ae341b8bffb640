/*
 * Carries the text fields and a tip list for a family member's coverage display, and parcels them
 * without any base class. writeToParcel stores eight strings and one string list in a fixed
 * sequence, and the Parcel constructor reads them back in the same sequence. Robust's PatchProxy
 * may take over writing and parsing when a patch supports them.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class FamilyMemberProtection implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String effective;
    public String totalPremiumName;
    public String totalPremium;
    public String buttonInfo;
    public String totalPremiumAfter;
    public String effectiveAfter;
    public String effectiveName;
    public ArrayList<String> tips;
    public String url;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5902, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Eight of the nine values are plain strings, so reordering a write or a read would not
        // throw an error. It would silently swap values, for example putting totalPremium into
        // totalPremiumName.
        dest.writeString(effective);
        dest.writeString(totalPremiumName);
        dest.writeString(totalPremium);
        dest.writeString(buttonInfo);
        dest.writeString(totalPremiumAfter);
        dest.writeString(effectiveAfter);
        dest.writeString(effectiveName);
        // writeStringList writes a null list as a null marker, and createStringArrayList then
        // returns null, so tips may be null after a round trip.
        dest.writeStringList(tips);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyMemberProtection() {
    }

    /**
     * This must mirror writeToParcel field for field. The list sits between effectiveName and url,
     * so it must be read in that same slot.
     */
    public FamilyMemberProtection(Parcel in) {
        effective = in.readString();
        totalPremiumName = in.readString();
        totalPremium = in.readString();
        buttonInfo = in.readString();
        totalPremiumAfter = in.readString();
        effectiveAfter = in.readString();
        effectiveName = in.readString();
        tips = in.createStringArrayList();
        url = in.readString();
    }

    public static final Parcelable.Creator<FamilyMemberProtection> CREATOR = new Parcelable.Creator<FamilyMemberProtection>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FamilyMemberProtection createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public FamilyMemberProtection[] newArray(int size) {
            return createArray(size);
        }

        public FamilyMemberProtection parseParcel(Parcel in) {
            // Without a supporting patch, parsing falls through to the Parcel constructor above.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5903, new Class[]{Parcel.class}, FamilyMemberProtection.class);
            if (result.isSupported) {
                return (FamilyMemberProtection) result.result;
            } else {
                return new FamilyMemberProtection(in);
            }
        }

        public FamilyMemberProtection[] createArray(int size) {
            return new FamilyMemberProtection[size];
        }
    };
}
