/*
 * Groups the sections of a personal-service response, each held as its own Parcelable object plus
 * one list of claim record items, and flattens them into a Parcel so the whole response can move
 * between Android components. writeToParcel and the Parcel constructor work as a pair: the
 * ResponseBase part goes first, then the ten sections in one fixed order, and CREATOR rebuilds an
 * instance by handing the Parcel to that constructor.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.mine.data.XinRenLiWuBean;
import com.minofen.policy.claim.data.ClaimRecordItem;

import java.util.ArrayList;

/**
 * 个人服务信息
 */
public class MinePersonlServiceBeanDTO extends ResponseBase {
    //个人卡包信息
    public MineDisplayPolicyCardInfoBeanDTO displayPolicyCardInfo;
    //发起入口数据
    public ArrayList<ClaimRecordItem> displayClaimInfo;
    //还款服务
    public MineRepaymentServiceInfoBeanDTO repaymentServiceInfo;
    //担保类
    public MineGuaranteeServiceInfoBeanDTO guaranteeServiceInfo;
    //积分服务
    public MineIntegralServiceInfoBeanDTO integralServiceInfo;
    //旅游担保
    public MineTravelGuaranteeInfoDTO travelGuaranteeInfo;
    //保单续期
    public MineRenewPolicyInfoBeanDTO renewPolicyInfo;
    //数字化服务
    public MineDigitalInfoBeanDTO digitalServiceInfo;
    // 外链到家人的接口
    public GotoFamilyInfo gotoFamilyInfo;

    // 外链到新人送礼的接口
    public XinRenLiWuBean newcomerGiftDTO;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state is written first because the Parcel constructor calls super(in)
        // before reading any of its own fields.
        super.writeToParcel(dest, flags);
        // writeParcelable records each section's class name before its data, so a section left
        // null comes back as null rather than breaking the stream.
        dest.writeParcelable(this.displayPolicyCardInfo, flags);
        // writeTypedList stores the size and then each item without a class name; a null list is
        // stored as a -1 size, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.displayClaimInfo);
        dest.writeParcelable(this.repaymentServiceInfo, flags);
        dest.writeParcelable(this.guaranteeServiceInfo, flags);
        dest.writeParcelable(this.integralServiceInfo, flags);
        dest.writeParcelable(this.travelGuaranteeInfo, flags);
        dest.writeParcelable(this.renewPolicyInfo, flags);
        dest.writeParcelable(this.digitalServiceInfo, flags);
        dest.writeParcelable(this.gotoFamilyInfo, flags);
        dest.writeParcelable(this.newcomerGiftDTO, flags);
    }

    public MinePersonlServiceBeanDTO() {
    }

    public MinePersonlServiceBeanDTO(Parcel in) {
        super(in);
        // Reads must mirror writeToParcel one for one; moving a line on either side shifts every
        // later section onto the wrong bytes. Each section's own class loader is passed so the
        // recorded class name can be resolved.
        this.displayPolicyCardInfo = in.readParcelable(MineDisplayPolicyCardInfoBeanDTO.class
                .getClassLoader());
        this.displayClaimInfo = in.createTypedArrayList(ClaimRecordItem.CREATOR);
        this.repaymentServiceInfo = in.readParcelable(MineRepaymentServiceInfoBeanDTO.class
                .getClassLoader());
        this.guaranteeServiceInfo = in.readParcelable(MineGuaranteeServiceInfoBeanDTO.class
                .getClassLoader());
        this.integralServiceInfo = in.readParcelable(MineIntegralServiceInfoBeanDTO.class
                .getClassLoader());
        this.travelGuaranteeInfo = in.readParcelable(MineTravelGuaranteeInfoDTO.class
                .getClassLoader());
        this.renewPolicyInfo = in.readParcelable(MineRenewPolicyInfoBeanDTO.class
                .getClassLoader());
        this.digitalServiceInfo = in.readParcelable(MineDigitalInfoBeanDTO.class
                .getClassLoader());
        this.gotoFamilyInfo = in.readParcelable(GotoFamilyInfo.class
                .getClassLoader());
        this.newcomerGiftDTO = in.readParcelable(XinRenLiWuBean.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MinePersonlServiceBeanDTO> CREATOR = new Parcelable.Creator<MinePersonlServiceBeanDTO>() {
        @Override
        public MinePersonlServiceBeanDTO createFromParcel(Parcel source) {
            // Android finds instances through this static CREATOR field; delegating to the Parcel
            // constructor keeps the read order in one place.
            return new MinePersonlServiceBeanDTO(source);
        }

        @Override
        public MinePersonlServiceBeanDTO[] newArray(int size) {
            return new MinePersonlServiceBeanDTO[size];
        }
    };
}
