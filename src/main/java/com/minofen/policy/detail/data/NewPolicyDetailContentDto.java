/*
 * Groups the body of a policy detail: a starting list and an ending list of property entries, plus
 * one liability group. writeToParcel sends the two lists with writeTypedList and the group with
 * writeParcelable. The Parcel constructor rebuilds them in the same order using each element
 * type's CREATOR. Android's typed list methods keep a null list as null.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewPolicyDetailContentDto implements Parcelable {
    /**
     * 保单内容开始组
     */
    public ArrayList<NewPolicyDetailPropertyDto> policyContentStartBaseGroup;
    /**
     * 保单内容结束组
     */
    public ArrayList<NewPolicyDetailPropertyDto> policyContentEndBaseGroup;
    /**
     * 保单责任组
     */
    public NewPolicyDetailDutyDto policyLiabilityGroup;
    
    public static final Parcelable.Creator<NewPolicyDetailContentDto> CREATOR = new Parcelable.Creator<NewPolicyDetailContentDto>() {
        @Override
        public NewPolicyDetailContentDto createFromParcel(Parcel source) {
            return new NewPolicyDetailContentDto(source);
        }
        
        @Override
        public NewPolicyDetailContentDto[] newArray(int size) {
            return new NewPolicyDetailContentDto[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList reads back as null, so
        // callers must still check for null after unparcelling.
        dest.writeTypedList(this.policyContentStartBaseGroup);
        dest.writeTypedList(this.policyContentEndBaseGroup);
        // writeParcelable records the group's class name, so readParcelable needs a class loader
        // that can find NewPolicyDetailDutyDto.
        dest.writeParcelable(this.policyLiabilityGroup, flags);
    }
    
    public NewPolicyDetailContentDto() {
    }
    
    public NewPolicyDetailContentDto(Parcel in) {
        // Order matters: the start group is read first, then the end group, then the liability
        // group, matching writeToParcel.
        this.policyContentStartBaseGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        this.policyContentEndBaseGroup = in.createTypedArrayList(NewPolicyDetailPropertyDto.CREATOR);
        this.policyLiabilityGroup = in.readParcelable(NewPolicyDetailDutyDto.class.getClassLoader());
    }
}
