/*
 * Models a family member being filled in on a form: the editable identity fields, which input
 * fields to show, error and repeat flags, and the linked FamilyPlanDetailInfo. Each constructor
 * decides whether the member is the policyholder and then builds the fill-type list, which gets
 * MOBILE only for the policyholder. toShowList applies the same rule to the summary rows. The
 * whole object, including the nested detail, travels as a Parcelable in a fixed field order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.policy.family.ui.FamilyFillInformationActivity.MemberInfoItem;

import java.util.ArrayList;
import java.util.List;

public class MemberInfo implements Parcelable {
    /**
     * Holds four entries, or five when MOBILE is added for the policyholder; each non-parcel
     * constructor fills it once.
     */
    public List<FillType> fillTypeList = new ArrayList<>();
    public String name;
    public String certNo;
    public String certType;
    public boolean hasSocial;
    public String mobile;
    private boolean isRepeat = false;
    public String insuranceErrorMsg;
    public FamilyPlanDetailInfo familyPlanDetailInfo;
    public boolean needQueryPremium = true;
    private boolean isPolicyHolder;

    public enum FillType {
        NAME, CERTTYPE, CERTNUM, SOCIAL, MOBILE,
    }

    public MemberInfo(FamilyPlanDetailInfo familyPlanDetailInfo) {
        // A null detail leaves the identity fields null, marks the member as not the policyholder
        // and yields the four-entry fill list.
        if (familyPlanDetailInfo != null) {
            name = familyPlanDetailInfo.name;
            certNo = familyPlanDetailInfo.certNo;
            hasSocial = familyPlanDetailInfo.hasSocial;
            mobile = familyPlanDetailInfo.mobile;
        }
        this.familyPlanDetailInfo = familyPlanDetailInfo;
        isPolicyHolder = this.familyPlanDetailInfo != null && this.familyPlanDetailInfo.isPolicyholder();
        initFillType(isPolicyholder());
    }

    public MemberInfo(boolean isPolicyHolder) {
        // Starts a blank detail with role "self_" and relationship 1, while the policyholder flag
        // comes from the argument rather than from that role.
        familyPlanDetailInfo = new FamilyPlanDetailInfo();
        familyPlanDetailInfo.role = "self_";
        familyPlanDetailInfo.relationship = 1;
        this.isPolicyHolder = isPolicyHolder;
        initFillType(isPolicyholder());
    }

    private void initFillType(boolean isNeedMobile) {
        fillTypeList.add(FillType.NAME);
        fillTypeList.add(FillType.CERTTYPE);
        fillTypeList.add(FillType.CERTNUM);
        fillTypeList.add(FillType.SOCIAL);
        if (isNeedMobile) {
            fillTypeList.add(FillType.MOBILE);
        }
    }

    public boolean isPolicyholder() {
        return isPolicyHolder;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public ArrayList<MemberInfoItem> toShowList() {
        ArrayList<MemberInfoItem> strings = new ArrayList<>();
        strings.add(new MemberInfoItem("姓名", name));
        strings.add(new MemberInfoItem("证件号码", certNo));
        // Cert type has no summary row, and social status is shown as text rather than a boolean.
        strings.add(new MemberInfoItem("社保状态", hasSocial ? "有社保" : "无社保"));
        if (isPolicyholder()) {
            // The mobile row appears only for the policyholder, in step with the MOBILE fill type.
            strings.add(new MemberInfoItem("手机号码", mobile));
        }
        return strings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.fillTypeList);
        dest.writeString(this.name);
        dest.writeString(this.certNo);
        dest.writeString(this.certType);
        dest.writeByte(this.hasSocial ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobile);
        dest.writeByte(isRepeat ? (byte) 1 : (byte) 0);
        dest.writeString(this.insuranceErrorMsg);
        dest.writeParcelable(this.familyPlanDetailInfo, flags);
        dest.writeByte(needQueryPremium ? (byte) 1 : (byte) 0);
        dest.writeByte(isPolicyHolder ? (byte) 1 : (byte) 0);
    }

    protected MemberInfo(Parcel in) {
        // readList appends into the list it is given, so a fresh list is passed. Every read below
        // must follow writeToParcel's order.
        this.fillTypeList = new ArrayList<FillType>();
        in.readList(this.fillTypeList, FillType.class.getClassLoader());
        this.name = in.readString();
        this.certNo = in.readString();
        this.certType = in.readString();
        this.hasSocial = in.readByte() != 0;
        this.mobile = in.readString();
        isRepeat = in.readByte() != 0;
        this.insuranceErrorMsg = in.readString();
        // The nested detail is read with its own class loader, and a null detail written earlier
        // reads back as null.
        this.familyPlanDetailInfo = in.readParcelable(FamilyPlanDetailInfo.class.getClassLoader());
        this.needQueryPremium = in.readByte() != 0;
        this.isPolicyHolder = in.readByte() != 0;
    }

    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
