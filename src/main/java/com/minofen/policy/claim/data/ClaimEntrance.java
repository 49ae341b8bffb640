/*
 * Describes one claim method offered to the user (its code, name, text, status, usage count, link
 * and image, the policies that allow it and extra data) and flattens it to and from an Android
 * Parcel. The parcel constructor must read fields in exactly the order writeToParcel writes them,
 * after the ResponseBase part, or every later field is read misaligned.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class ClaimEntrance extends ResponseBase {
    public String claimCode; // 理赔方式编码
    public String claimName; // 理赔方式
    public String claimDesc; // 理赔方式描述
    public String claimStatus;
    public int claimNum; // 理赔次数
    public String goToUrl; // 跳转URL
    public String imageUrl; // 图片
    public Policy[] permitPolicyList; // 支持该理赔方式的保单
    public ExtraInfo extraInfo; // 扩展信息

    public ClaimEntrance() {
    }

    /**
     * Reads the base part first, mirroring writeToParcel, and rebuilds the policy array through
     * Policy.CREATOR.
     */
    protected ClaimEntrance(Parcel in) {
        super(in);
        claimCode = in.readString();
        claimName = in.readString();
        claimDesc = in.readString();
        claimStatus = in.readString();
        claimNum = in.readInt();
        goToUrl = in.readString();
        imageUrl = in.readString();
        permitPolicyList = in.createTypedArray(Policy.CREATOR);
        // writeParcelable stores the class name before the object, so reading it back needs a
        // class loader that can find ExtraInfo.
        extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(claimCode);
        dest.writeString(claimName);
        dest.writeString(claimDesc);
        dest.writeString(claimStatus);
        dest.writeInt(claimNum);
        dest.writeString(goToUrl);
        dest.writeString(imageUrl);
        dest.writeTypedArray(permitPolicyList, flags);
        dest.writeParcelable(extraInfo, flags);
    }

    public static final Creator<ClaimEntrance> CREATOR = new Creator<ClaimEntrance>() {
        @Override
        public ClaimEntrance createFromParcel(Parcel in) {
            return new ClaimEntrance(in);
        }

        @Override
        public ClaimEntrance[] newArray(int size) {
            return new ClaimEntrance[size];
        }
    };

}
