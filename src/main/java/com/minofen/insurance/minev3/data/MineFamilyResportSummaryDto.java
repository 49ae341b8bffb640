/*
 * Holds a family report summary (a score, an ad link, an age and a list of detail entries) and
 * flattens it into an Android Parcel and back. A Parcel is read by position, so writeToParcel and
 * the Parcel constructor must handle the four fields in the same order. CREATOR is the entry point
 * the platform uses to rebuild instances from a Parcel.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MineFamilyResportSummaryDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String score;
    public String adsUrl;
    public ArrayList<MineFamilyResportDetailDto> reportDetails;
    public String age;

    @Override
    public void writeToParcel(Parcel dest,  int flags) {
        // If PatchProxy finds a replacement registered on changeQuickRedirect, that replacement
        // handles the call and the writes below are skipped.
        if (PatchProxy.proxy(new Object[]{dest,  new Integer(flags)}, this, changeQuickRedirect, false, 5934, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.score);
        dest.writeString(this.adsUrl);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // missing detail list stays missing after the round trip.
        dest.writeTypedList(this.reportDetails);
        dest.writeString(this.age);
    }

    public MineFamilyResportSummaryDto() {
    }

    public MineFamilyResportSummaryDto(Parcel in) {
        this.score = in.readString();
        this.adsUrl = in.readString();
        // Each detail entry is rebuilt through the MineFamilyResportDetailDto CREATOR, in the same
        // list position it was written.
        this.reportDetails = in.createTypedArrayList(MineFamilyResportDetailDto.CREATOR);
        this.age  = in.readString();
    }

    public static final Parcelable.Creator<MineFamilyResportSummaryDto> CREATOR = new Parcelable.Creator<MineFamilyResportSummaryDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFamilyResportSummaryDto createFromParcel( Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5935, new Class[]{Parcel.class}, MineFamilyResportSummaryDto.class);
            if (proxyResult.isSupported) {
                return (MineFamilyResportSummaryDto)proxyResult.result;
            }
            return new MineFamilyResportSummaryDto(source);
        }

        @Override
        public MineFamilyResportSummaryDto[] newArray(int size) {
            return new MineFamilyResportSummaryDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
