/*
 * Pairs one family member's details with a recommendation object and lets the pair travel in a
 * Parcel. Both fields are nested Parcelables, written with writeParcelable in the order member
 * then recommendation and read back in that order. Instances of this class are the list items
 * inside MineFamilyGuaranteeInfo's nested result. Robust's PatchProxy can replace writing and
 * parsing.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

public class MineFamilyGuaranteeDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleFamilyMemberInfo userContacts;
    public MineFamilyGuaranteeRecommendDto recommend;

    public MineFamilyGuaranteeDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5912, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeParcelable records each object's class name ahead of its data and writes null
        // fields as a null marker, so either field may be null after a round trip.
        dest.writeParcelable(this.userContacts, flags);
        dest.writeParcelable(this.recommend, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reads must follow the write order, member first and recommendation second, because each
     * readParcelable consumes one class-name-plus-data block.
     */
    public MineFamilyGuaranteeDto(Parcel in) {
        this.userContacts = in.readParcelable(MineFamilyGuaranteeUserContactDto.class.getClassLoader());
        this.recommend = in.readParcelable(MineFamilyGuaranteeRecommendDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<MineFamilyGuaranteeDto> CREATOR = new Parcelable.Creator<MineFamilyGuaranteeDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFamilyGuaranteeDto createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public MineFamilyGuaranteeDto[] newArray(int size) {
            return createArray(size);
        }

        public MineFamilyGuaranteeDto parseParcel(Parcel in) {
            // A supporting patch returns its own instance. Otherwise the object comes from the
            // Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5913, new Class[]{Parcel.class}, MineFamilyGuaranteeDto.class);
            if (result.isSupported) {
                return (MineFamilyGuaranteeDto) result.result;
            } else {
                return new MineFamilyGuaranteeDto(in);
            }
        }

        public MineFamilyGuaranteeDto[] createArray(int size) {
            return new MineFamilyGuaranteeDto[size];
        }
    };
}
