/*
 * Carries the liability section of a policy detail: a title, a type string, two liability lists, a
 * coinsurance flag held as a string, and a list of coinsurance items. writeToParcel and the Parcel
 * constructor walk the six fields in the same order. Strings go through writeString and
 * readString, and lists go through typed lists with each element type's CREATOR. Writing and the
 * creator's reading both consult PatchProxy first.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.list.data.PolicyCoinsuranceItem;

import java.util.ArrayList;

public class NewPolicyDetailDutyDto implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String liabilityType;
    public ArrayList<NewPolicyDutyLiabilityDto> liabilityList;
    public ArrayList<NewPolicyDetailShareLiabilityDto> shareLiability;
    /**
     * Held as a String rather than a boolean, so it travels through writeString and may be null.
     */
    public String isCoinsurance;
    public ArrayList<PolicyCoinsuranceItem> coinsuranceList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch has already handled the write, so the method returns without writing
        // anything.
        if (PatchProxy.proxy(new Object[] { dest, new Integer(flags) }, this, changeQuickRedirect, false, 10908,
                new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }
        // The order title, liabilityType, liabilityList, shareLiability, isCoinsurance,
        // coinsuranceList must match the Parcel constructor below exactly.
        dest.writeString(this.title);
        dest.writeString(this.liabilityType);
        dest.writeTypedList(this.liabilityList);
        dest.writeTypedList(this.shareLiability);
        dest.writeString(this.isCoinsurance);
        dest.writeTypedList(this.coinsuranceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NewPolicyDetailDutyDto() {
    }

    public NewPolicyDetailDutyDto(Parcel in) {
        this.title = in.readString();
        this.liabilityType = in.readString();
        this.liabilityList = in.createTypedArrayList(NewPolicyDutyLiabilityDto.CREATOR);
        this.shareLiability = in.createTypedArrayList(NewPolicyDetailShareLiabilityDto.CREATOR);
        this.isCoinsurance = in.readString();
        // The coinsurance list is rebuilt with the CREATOR of PolicyCoinsuranceItem from the
        // policy list package, so that type has to stay Parcelable.
        this.coinsuranceList = in.createTypedArrayList(PolicyCoinsuranceItem.CREATOR);
    }

    public static final Creator<NewPolicyDetailDutyDto> CREATOR = new Creator<NewPolicyDetailDutyDto>() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailDutyDto createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public NewPolicyDetailDutyDto readFromParcel(Parcel source) {
            // If the patch result is supported, that object is returned as is; otherwise the
            // fields are read from source.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    10909, new Class[] { Parcel.class }, NewPolicyDetailDutyDto.class);
            if (proxyResult.isSupported) {
                return (NewPolicyDetailDutyDto) proxyResult.result;
            }
            return new NewPolicyDetailDutyDto(source);
        }

        @Override
        public NewPolicyDetailDutyDto[] newArray(int size) {
            return newTypedArray(size);
        }

        public NewPolicyDetailDutyDto[] newTypedArray(int size) {
            return new NewPolicyDetailDutyDto[size];
        }
    };
}
