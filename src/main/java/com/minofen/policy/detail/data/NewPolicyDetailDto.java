/*
 * Carries the full body of a policy detail as eleven sections and moves them through an Android
 * Parcel. writeToParcel writes the sections in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must always change together. The six single sections
 * use writeParcelable and readParcelable with each class's loader. The five lists use
 * writeTypedList and createTypedArrayList with each element type's CREATOR. Both writeToParcel and
 * the creator's readFromParcel first pass the call to the Robust PatchProxy and skip their normal
 * body when it reports the call as supported.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class NewPolicyDetailDto implements Parcelable {

    /**
     * Static redirect that every patched instance method hands to PatchProxy; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPolicyDetailBaseDto policyInfo;
    public NewPolicyDetailHeaderDto policyHeader;
    public ArrayList<NewPolicyDetailPropertyDto> policyBaseGroup;
    public ArrayList<NewPolicyDetailPropertyDto> policyExtraGroup;
    public NewPolicyDetailDutyDto policyLiabilityGroup;
    public ArrayList<NewPolicyDetailActionDto> policyButtonGroup;
    public ArrayList<NewPolicyDetailMarketDto> policyMarketingGroup;
    public NewPolicyDetailSubscriptDto policySubscriptGroup;
    public ArrayList<NewPolicyCommonKVDto> view;
    public PolicyDetailButtonDto onlineCustomer;
    public NewPolicyDetailContentDto policyContentGroup;

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, the patched path has already run and
        // nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10906,
                new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }

        // The write order is the wire format: the nth value written must be the nth value read in
        // the Parcel constructor, and swapping two writes without swapping the reads misaligns
        // every later field.
        dest.writeParcelable(this.policyInfo, flags);
        dest.writeParcelable(this.policyHeader, flags);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a null list and an empty list stay distinct after a round trip.
        dest.writeTypedList(this.policyBaseGroup);
        dest.writeTypedList(this.policyExtraGroup);
        dest.writeParcelable(this.policyLiabilityGroup, flags);
        dest.writeTypedList(this.policyButtonGroup);
        dest.writeTypedList(this.policyMarketingGroup);
        dest.writeParcelable(this.policySubscriptGroup, flags);
        dest.writeTypedList(this.view);
        dest.writeParcelable(this.onlineCustomer, flags);
        dest.writeParcelable(this.policyContentGroup, flags);

    }

    /**
     * Leaves every section null.
     */
    public NewPolicyDetailDto() {
    }

    public NewPolicyDetailDto(Parcel in) {
        // readParcelable reads the class name that writeParcelable stored and resolves it through
        // this loader; a section written as null comes back null.
        this.policyInfo = in.readParcelable(NewPolicyDetailBaseDto.class.getClassLoader());
        this.policyHeader = in.readParcelable(NewPolicyDetailHeaderDto.class.getClassLoader());
        // Both property groups share one CREATOR, so only their slot order keeps the base group
        // apart from the extra group.
        this.policyBaseGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        this.policyExtraGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        this.policyLiabilityGroup = in.readParcelable(NewPolicyDetailDutyDto.class.getClassLoader());
        this.policyButtonGroup = in.createTypedArrayList(NewPolicyDetailActionDto.CREATOR);
        this.policyMarketingGroup = in.createTypedArrayList(NewPolicyDetailMarketDto.CREATOR);
        this.policySubscriptGroup = in.readParcelable(NewPolicyDetailSubscriptDto.class.getClassLoader());
        this.view = in.createTypedArrayList(NewPolicyCommonKVDto.CREATOR);
        this.onlineCustomer = in.readParcelable(PolicyDetailButtonDto.class.getClassLoader());
        this.policyContentGroup = in.readParcelable(NewPolicyDetailContentDto.class.getClassLoader());
    }

    /**
     * Used by the Parcel framework to rebuild instances; createFromParcel and newArray delegate to
     * the helper methods below.
     */
    public static final Creator<NewPolicyDetailDto> CREATOR = new Creator<NewPolicyDetailDto>() {

        // The creator's own instance redirect, separate from the class's static one, and the one
        // passed for readFromParcel.
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailDto createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public NewPolicyDetailDto readFromParcel(Parcel source) {
            // A supported patch supplies the object itself, cast from proxyResult.result;
            // otherwise the Parcel constructor reads the fields.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10907,
                    new Class[] { Parcel.class }, NewPolicyDetailDto.class);
            if (proxyResult.isSupported) {
                return (NewPolicyDetailDto) proxyResult.result;
            }
            return new NewPolicyDetailDto(source);
        }

        @Override
        public NewPolicyDetailDto[] newArray(int size) {
            return newTypedArray(size);
        }

        // Returns an array of nulls of the requested length, for example an empty array for size
        // 0.
        public NewPolicyDetailDto[] newTypedArray(int size) {
            return new NewPolicyDetailDto[size];
        }
    };
}
