/*
 * Carries the header data of a policy detail page: status, type, number, ids, activity mark,
 * effective time and waiting state, all of it Parcelable. Writes and reads the eleven fields in
 * the same fixed order, so any field added must go at the same position in both writeToParcel and
 * the Parcel constructor. The two id fields are boxed Longs sent with writeValue so that null ids
 * survive. The waiting flag and the remaining waiting time are kept as text.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NewPolicyDetailBaseDto implements Parcelable {
    /**
     * 保单状态
     */
    public String statusCode;
    /**
     * 保单状态名称
     */
    public String statusName;
    /**
     * 保单类型
     */
    public String policyType;
    /**
     * 保单号
     */
    public String policyNo;
    /**
     * 保单Id
     */
    public String policyId;
    /**
     * 活动详情Id
     */
    public Long campaignDefId;
    /**
     * 套餐Id
     */
    public Long packageDefId;
    /**
     * 活动标识
     */
    public String activityMark;
    /**
     * 保单生效时间
     */
    public String policyEffectiveTime;
    /**
     * 保单是否正在生成中
     */
    public String hasInWaiting;
    /**
     * 保单还有多少生成时间
     */
    public String waitingTime;
    
    public static final Parcelable.Creator<NewPolicyDetailBaseDto> CREATOR = new Parcelable.Creator<NewPolicyDetailBaseDto>() {
        @Override
        public NewPolicyDetailBaseDto createFromParcel(Parcel source) {
            return new NewPolicyDetailBaseDto(source);
        }
        
        @Override
        public NewPolicyDetailBaseDto[] newArray(int size) {
            return new NewPolicyDetailBaseDto[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format; the Parcel constructor must read the fields in
        // exactly this sequence.
        dest.writeString(this.statusCode);
        dest.writeString(this.statusName);
        dest.writeString(this.policyType);
        dest.writeString(this.policyNo);
        dest.writeString(this.policyId);
        // The campaign and package ids may be null, so writeValue is used to keep null apart from
        // a number.
        dest.writeValue(this.campaignDefId);
        dest.writeValue(this.packageDefId);
        dest.writeString(this.activityMark);
        dest.writeString(this.policyEffectiveTime);
        dest.writeString(this.hasInWaiting);
        dest.writeString(this.waitingTime);
    }
    
    public NewPolicyDetailBaseDto() {
    }
    
    public NewPolicyDetailBaseDto(Parcel in) {
        this.statusCode = in.readString();
        this.statusName = in.readString();
        this.policyType = in.readString();
        this.policyNo = in.readString();
        this.policyId = in.readString();
        // The cast back to Long matches the writeValue calls; a null id comes back as null.
        this.campaignDefId = (Long) in.readValue(Long.class.getClassLoader());
        this.packageDefId = (Long) in.readValue(Long.class.getClassLoader());
        this.activityMark = in.readString();
        this.policyEffectiveTime = in.readString();
        this.hasInWaiting = in.readString();
        this.waitingTime = in.readString();
    }
}
