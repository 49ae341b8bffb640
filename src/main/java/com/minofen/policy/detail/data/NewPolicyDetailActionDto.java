/*
 * Describes one action button on the policy detail page and makes it Parcelable. writeToParcel
 * writes the six fields in order, and the Parcel constructor reads them back in that same order.
 * canClick is carried as text, not as a boolean. The deadline is a boxed Long, so it goes through
 * writeValue and readValue and a null deadline is kept as null.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NewPolicyDetailActionDto implements Parcelable {
    /**
     * 按钮编码
     */
    public String buttonCode;
    /**
     * 按钮名称
     */
    public String buttonName;
    /**
     * 是否可点击
     */
    public String canClick;
    /**
     * 按钮跳转地址
     */
    public String gotoUrl;
    /**
     * 增值服务截止时间
     */
    public Long deadLine;
    /**
     * 按钮可能用到的扩展信息
     */
    public String buttonExtraInfo;
    public static final Parcelable.Creator<NewPolicyDetailActionDto> CREATOR = new Parcelable.Creator<NewPolicyDetailActionDto>() {
        @Override
        public NewPolicyDetailActionDto createFromParcel(Parcel source) {
            return new NewPolicyDetailActionDto(source);
        }
        
        @Override
        public NewPolicyDetailActionDto[] newArray(int size) {
            return new NewPolicyDetailActionDto[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonCode);
        dest.writeString(this.buttonName);
        dest.writeString(this.canClick);
        dest.writeString(this.gotoUrl);
        // writeValue tags the value's type, so a null deadLine survives the round trip, which
        // writeLong could not do.
        dest.writeValue(this.deadLine);
        dest.writeString(this.buttonExtraInfo);
    }
    
    public NewPolicyDetailActionDto() {
    }
    
    public NewPolicyDetailActionDto(Parcel in) {
        this.buttonCode = in.readString();
        this.buttonName = in.readString();
        this.canClick = in.readString();
        this.gotoUrl = in.readString();
        // readValue returns Object, so the result is cast back to Long; it is null when null was
        // written.
        this.deadLine = (Long) in.readValue(Long.class.getClassLoader());
        this.buttonExtraInfo = in.readString();
    }
}
