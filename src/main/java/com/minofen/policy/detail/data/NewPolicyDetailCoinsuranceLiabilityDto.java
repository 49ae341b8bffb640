/*
 * Holds one insurer's name and its share in a coinsurance arrangement, both as text, and makes
 * them Parcelable. writeToParcel writes the name and then the share, and the Parcel constructor
 * reads them back in that order. No check is made that the share text is numeric.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NewPolicyDetailCoinsuranceLiabilityDto implements Parcelable {
    /**
     * 保险公司名
     */
    public String coinsuranceName;
    /**
     * 保险公司占比
     */
    public String coinsurancePorition;
    public static final Parcelable.Creator<NewPolicyDetailCoinsuranceLiabilityDto> CREATOR = new Parcelable.Creator<NewPolicyDetailCoinsuranceLiabilityDto>() {
        @Override
        public NewPolicyDetailCoinsuranceLiabilityDto createFromParcel(Parcel source) {
            return new NewPolicyDetailCoinsuranceLiabilityDto(source);
        }
        
        @Override
        public NewPolicyDetailCoinsuranceLiabilityDto[] newArray(int size) {
            return new NewPolicyDetailCoinsuranceLiabilityDto[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the name first and then the share, so this order must stay
        // the same.
        dest.writeString(this.coinsuranceName);
        dest.writeString(this.coinsurancePorition);
    }
    
    public NewPolicyDetailCoinsuranceLiabilityDto() {
    }
    
    public NewPolicyDetailCoinsuranceLiabilityDto(Parcel in) {
        this.coinsuranceName = in.readString();
        this.coinsurancePorition = in.readString();
    }
}
