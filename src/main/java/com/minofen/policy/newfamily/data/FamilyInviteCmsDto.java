/*
 * Holds one content item for the family invite screens as nineteen string fields: texts, image
 * addresses, colours and codes. The Parcel constructor and writeToParcel walk these fields in one
 * fixed sequence, which is their declaration order. Every field is a String, so a misordered pair
 * would not throw. It would swap values silently, for example putting a title into a colour field.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyInviteCmsDto implements Parcelable {

    public String resourceId; //标识

    public String serviceCode; //服务编码

    public String BenefitInviteUrl;     //收益介绍页面
    public String InviteSuccessMess;    //邀请成功文案
    public String InviteShareImg;         //分享图片
    public String BenefitInviteImg;     //收益介绍页面图片
    public String inviteType;           //邀请方式
    public String AcceptImg;              //接受邀请成功图片
    public String markIcon;             //标记图标

    public String InviteShareTitle;         //分享标题
    public String InviteShareMess;          //分享文案
    public String resourceCode;         //标识
    public String BenefitInviteColor;       //收益介绍页面颜色
    public String BenefitInviteButton;      //收益介绍页面按钮文案
    public String imageUrl;
    public String InviteImg;                //邀请页面图片
    public String BenefitInviteTitle;       //收益介绍页面标题
    public String BenefitTitleColor;        //收益介绍页面标题颜色
    public String AcceptWindowImg;        //接受邀请弹窗图片


    /**
     * This creator is also what FamilyInviteCmsInfo passes to createTypedArrayList to rebuild its
     * list of these items.
     */
    public static final Parcelable.Creator<FamilyInviteCmsDto> CREATOR = new Parcelable.Creator<FamilyInviteCmsDto>() {

        public FamilyInviteCmsDto createFromParcel(Parcel source) {
            return new FamilyInviteCmsDto(source);
        }

        public FamilyInviteCmsDto[] newArray(int size) {
            return new FamilyInviteCmsDto[size];
        }
    };

    public FamilyInviteCmsDto() {};
    /**
     * Any of the nineteen strings may be null, because writeString accepts null and readString
     * returns it unchanged.
     */
    public FamilyInviteCmsDto(Parcel source) {
        resourceId = source.readString();
        serviceCode = source.readString();
        BenefitInviteUrl = source.readString();
        InviteSuccessMess = source.readString();
        InviteShareImg = source.readString();
        BenefitInviteImg = source.readString();
        inviteType = source.readString();
        AcceptImg = source.readString();
        markIcon = source.readString();
        InviteShareTitle = source.readString();
        InviteShareMess = source.readString();
        resourceCode = source.readString();
        BenefitInviteColor = source.readString();
        BenefitInviteButton = source.readString();
        imageUrl = source.readString();
        InviteImg = source.readString();
        BenefitInviteTitle = source.readString();
        BenefitTitleColor = source.readString();
        AcceptWindowImg = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString call here pairs with the readString at the same position in the Parcel
     * constructor. A new field must be added at the matching position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceId);
        dest.writeString(serviceCode);
        dest.writeString(BenefitInviteUrl);
        dest.writeString(InviteSuccessMess);
        dest.writeString(InviteShareImg);
        dest.writeString(BenefitInviteImg);
        dest.writeString(inviteType);
        dest.writeString(AcceptImg);
        dest.writeString(markIcon);
        dest.writeString(InviteShareTitle);
        dest.writeString(InviteShareMess);
        dest.writeString(resourceCode);
        dest.writeString(BenefitInviteColor);
        dest.writeString(BenefitInviteButton);
        dest.writeString(imageUrl);
        dest.writeString(InviteImg);
        dest.writeString(BenefitInviteTitle);
        dest.writeString(BenefitTitleColor);
        dest.writeString(AcceptWindowImg);
    }
}
