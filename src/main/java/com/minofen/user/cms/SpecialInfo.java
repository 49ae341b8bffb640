/*
 * Carries a group of display values, mostly strings, plus a prize flag, an insurance level entry
 * and family avatars, and moves them through a Parcel. writeToParcel and the Parcel constructor
 * handle the same nineteen values in the same order, so a field added to one must be added at the
 * same place in the other. familyAvatars is not part of the parcel. toString joins a subset of the
 * fields, and getObjectID hashes that string with MD5 to give an identity that changes when any of
 * those fields change.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.cms.insurance.homepage.HomeInsuranceLevelInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class SpecialInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String serviceInfo;
    /**
     * 授信状态
     */
    public String creditStatus;
    public String amount;
    public String desc;
    public String specialCode;
    /**
     * 完成当前步数
     */
    public String currStepCount;
    /**
     * 目标步数
     */
    public String rangeTargetCount;

    public String policyServerCount;
    public String policyServerDesc;
    public String location;
    /**
     * 余额
     */
    public String balance;
    /**
     * 卡券数量
     */
    public String cardCounts;
    /**
     * 是否中奖
     */
    public boolean award;

    /**
     * 风险告知
     */
    public String riskMsg;

    /**
     * 国籍
     */
    public String nation;

    public String guidesNum;

    public String status;

    /**
     * 销售量
     */
    public String salesVolume;

    /**
     * Written with writeParcelable and read back with HomeInsuranceLevelInfo's class loader; null
     * round-trips as null.
     */
    public HomeInsuranceLevelInfo.HomeInsuranceLevel mHomeInsuranceLevelInfo;

    /**
     * Not written to the Parcel, so an instance rebuilt from a Parcel has it null; it only affects
     * toString and getObjectID.
     */
    public ArrayList<Object> familyAvatars;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16898,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.serviceInfo);
        dest.writeString(this.creditStatus);
        dest.writeString(this.amount);
        dest.writeString(this.desc);
        dest.writeString(this.specialCode);
        dest.writeString(this.currStepCount);
        dest.writeString(this.rangeTargetCount);
        dest.writeString(this.policyServerCount);
        dest.writeString(this.policyServerDesc);
        dest.writeString(this.location);
        dest.writeString(this.balance);
        dest.writeString(this.cardCounts);
        // A Parcel has no boolean writer here, so the flag travels as a byte: 1 for true and 0 for
        // false.
        dest.writeByte(this.award ? (byte) 1 : (byte) 0);
        dest.writeString(this.riskMsg);
        dest.writeString(this.nation);
        dest.writeString(this.guidesNum);
        dest.writeString(this.status);
        dest.writeString(this.salesVolume);
        dest.writeParcelable(this.mHomeInsuranceLevelInfo, flags);
    }

    public SpecialInfo() {
    }

    public SpecialInfo(Parcel in) {
        this.serviceInfo = in.readString();
        this.creditStatus = in.readString();
        this.amount = in.readString();
        this.desc = in.readString();
        this.specialCode = in.readString();
        this.currStepCount = in.readString();
        this.rangeTargetCount = in.readString();
        this.policyServerCount = in.readString();
        this.policyServerDesc = in.readString();
        this.location = in.readString();
        this.balance = in.readString();
        this.cardCounts = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written by writeToParcel.
        this.award = in.readByte() != 0;
        this.riskMsg = in.readString();
        this.nation = in.readString();
        this.guidesNum = in.readString();
        this.status = in.readString();
        this.salesVolume = in.readString();
        this.mHomeInsuranceLevelInfo = in.readParcelable(HomeInsuranceLevelInfo.class.getClassLoader());
    }

    /**
     * Used by Parcel to rebuild instances; createFromParcel defers to the Parcel constructor
     * unless PatchProxy supplies the object.
     */
    public static final Creator<SpecialInfo> CREATOR = new Creator<SpecialInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SpecialInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 16901,
                    new Class[]{Parcel.class}, SpecialInfo.class);
            if (result.isSupported) {
                return (SpecialInfo) result.result;
            } else {
                return new SpecialInfo(source);
            }
        }

        @Override
        public SpecialInfo[] newArray(int size) {
            return new SpecialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds the string that getObjectID hashes. Only the fields listed in the return statement
     * and the avatars count; serviceInfo, location, balance, cardCounts, award, riskMsg, nation,
     * guidesNum, salesVolume and the insurance level do not.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16899,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String childAvatar = "";
            // Each avatar's own string form is appended in list order with no separator; a null
            // list adds nothing.
            if (familyAvatars != null) {
                Iterator<Object> iterator = familyAvatars.iterator();
                while (iterator.hasNext()) {
                    childAvatar += iterator.next();
                }
            }

            // Null fields appear as "null"; for example, creditStatus "1" with every other listed
            // field null and no avatars gives "1" followed by eight "null" strings.
            return creditStatus + amount + desc + specialCode + currStepCount + rangeTargetCount + policyServerCount + policyServerDesc + status + childAvatar;
        }
    }

    /**
     * Two instances with equal toString output get the same id, so the id changes only when one of
     * the fields used by toString changes.
     */
    public String getObjectID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16900,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return StringUtils.md5(toString());
        }
    }
}
