/*
 * Holds the text, button, module and contact identifiers for a family report tip, and lets them
 * travel in a Parcel. writeToParcel stores the six strings in declaration order, and the Parcel
 * constructor reads them back in that same order. Robust's PatchProxy may replace writing or
 * parsing when a patch is installed.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MineFamilyBaoGaoTipsDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String adsUrl;
    public String buttonInfo;
    public String tipsNamePrefix;

    public String tipsName;
    public String moduleCode;
    public String contactsId;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5910, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The six values form one fixed sequence shared with the Parcel constructor. Since every
        // slot is a string, inserting a field in only one of the two methods would shift all the
        // later values without any error.
        dest.writeString(this.adsUrl);
        dest.writeString(this.buttonInfo);
        dest.writeString(this.tipsNamePrefix);
        dest.writeString(this.tipsName);
        dest.writeString(this.moduleCode);
        dest.writeString(this.contactsId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MineFamilyBaoGaoTipsDto() {
    }

    /**
     * Nullable strings survive the round trip, because readString returns null for a string that
     * was written as null.
     */
    public MineFamilyBaoGaoTipsDto(Parcel in) {
        this.adsUrl = in.readString();
        this.buttonInfo = in.readString();
        this.tipsNamePrefix = in.readString();
        this.tipsName = in.readString();
        this.moduleCode = in.readString();
        this.contactsId = in.readString();
    }

    public static final Parcelable.Creator<MineFamilyBaoGaoTipsDto> CREATOR = new Parcelable.Creator<MineFamilyBaoGaoTipsDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFamilyBaoGaoTipsDto createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public MineFamilyBaoGaoTipsDto[] newArray(int size) {
            return createArray(size);
        }

        public MineFamilyBaoGaoTipsDto parseParcel(Parcel in) {
            // When no patch supports this call, parsing uses the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5911, new Class[]{Parcel.class}, MineFamilyBaoGaoTipsDto.class);
            if (result.isSupported) {
                return (MineFamilyBaoGaoTipsDto) result.result;
            } else {
                return new MineFamilyBaoGaoTipsDto(in);
            }
        }

        // Reached through newArray. It returns an array of nulls of the requested size.
        public MineFamilyBaoGaoTipsDto[] createArray(int size) {
            return new MineFamilyBaoGaoTipsDto[size];
        }
    };
}
