/*
 * Holds one string key/value pair that can be passed through a Parcel. writeToParcel writes key
 * then value, and the Parcel constructor reads them back in that same order. Either field may be
 * null.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NewPolicyCommonKVDto implements Parcelable {
    /**
     * key
     */
    public String key;
    /**
     * value
     */
    public String value;
    
    public static final Parcelable.Creator<NewPolicyCommonKVDto> CREATOR = new Parcelable.Creator<NewPolicyCommonKVDto>() {
        @Override
        public NewPolicyCommonKVDto createFromParcel(Parcel source) {
            return new NewPolicyCommonKVDto(source);
        }
        
        @Override
        public NewPolicyCommonKVDto[] newArray(int size) {
            return new NewPolicyCommonKVDto[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, or key and value would come
        // back swapped.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }
    
    public NewPolicyCommonKVDto() {
    }
    
    public NewPolicyCommonKVDto(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }
}
