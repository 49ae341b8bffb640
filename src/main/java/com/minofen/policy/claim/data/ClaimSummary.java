/*
 * Wraps one claim detail object in a ResponseBase response and parcels it. ClaimSummary writes its
 * base fields and then the nested ClaimDetail with writeParcelable, which records the class so
 * that readParcelable can rebuild it through ClaimDetail's class loader. ClaimDetail in turn
 * carries fourteen strings and a list of ClaimItemInfo key/value pairs, written with
 * writeTypedList and restored with the nested CREATOR. At each level the constructor must read
 * fields in the order its writeToParcel writes them, or values land in the wrong fields.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ClaimSummary extends ResponseBase {

    /**
     * Rebuilds summaries from a Parcel unless a PatchProxy redirect is active, in which case
     * accessDispatch supplies the object.
     */
    public static final Creator<ClaimSummary> CREATOR = new Creator<ClaimSummary>() {
        public ClaimSummary createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 9692, new Class[]{Parcel.class}, ClaimSummary.class)) {
                return (ClaimSummary) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 9692, new Class[]{Parcel.class}, ClaimSummary.class);
            }
            return new ClaimSummary(source);
        }

        public ClaimSummary[] newArray(int size) {
            return new ClaimSummary[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null. writeParcelable then writes a null marker and readParcelable returns null.
     */
    public ClaimDetail claimDetail;

    public ClaimSummary() {
    }

    public ClaimSummary(Parcel in) {
        // Base fields come first, matching the call to super.writeToParcel at the start of
        // writeToParcel.
        super(in);
        // The class loader lets Parcel resolve the class name that writeParcelable stored. A
        // loader that cannot see ClaimDetail would make unparceling fail.
        this.claimDetail = in.readParcelable(ClaimDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A redirect replaces the whole write, the superclass part included.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9691, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9691, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.writeToParcel(dest, flags);
        // flags are passed unchanged to the nested object's writeToParcel.
        dest.writeParcelable(this.claimDetail, flags);
    }

    /**
     * Nested payload of ClaimSummary: public fields with Parcel support and no validation. Text
     * flags such as hasHistory are kept as strings and are not interpreted anywhere in this class.
     */
    public static class ClaimDetail implements Parcelable {

        public static final Creator<ClaimDetail> CREATOR = new Creator<ClaimDetail>() {
            public ClaimDetail createFromParcel(Parcel source) {
                if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 9694, new Class[]{Parcel.class}, ClaimDetail.class)) {
                    return (ClaimDetail) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 9694, new Class[]{Parcel.class}, ClaimDetail.class);
                }
                return new ClaimDetail(source);
            }

            public ClaimDetail[] newArray(int size) {
                return new ClaimDetail[size];
            }
        };
        public static ChangeQuickRedirect changeQuickRedirect;
        public String policyId;//投保单号
        public String policyNo;//保单号
        public String policyType;//产品类型
        public String claimStatus;//案件状态码
        public String claimStatusFullName;//案件状态名称
        public String claimStatusDesc;//案件状态描述
        public String claimId;//案件id
        public String claimName;//险种名称
        public String claimExtraDetail;//案件补充描述
        public String failReason;//失败原因
        public String consumerPhone;//用户手机号
        public String hasHistory;//是否有历史赔案
        public String isModifyClaimMaterial;//是否可以修改理赔资料
        public String isModifyAlipayAccount; //是否可以修改支付宝账号
        public List<ClaimItemInfo> claimItems;//理赔明细列表

        /**
         * Leaves all fields null, claimItems included.
         */
        public ClaimDetail() {
        }

        /**
         * Reads fourteen strings and then the item list, in the same order writeToParcel writes
         * them.
         */
        public ClaimDetail(Parcel in) {
            this.policyId = in.readString();
            this.policyNo = in.readString();
            this.policyType = in.readString();
            this.claimStatus = in.readString();
            this.claimStatusFullName = in.readString();
            this.claimStatusDesc = in.readString();
            this.claimId = in.readString();
            this.claimName = in.readString();
            this.claimExtraDetail = in.readString();
            this.failReason = in.readString();
            this.consumerPhone = in.readString();
            this.hasHistory = in.readString();
            this.isModifyClaimMaterial = in.readString();
            this.isModifyAlipayAccount = in.readString();
            // createTypedArrayList returns null when a null list was written, so after a round
            // trip claimItems can be null as well as empty.
            this.claimItems = in.createTypedArrayList(ClaimItemInfo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // With an active redirect, PatchProxy performs the write and none of the fields below
            // are written here.
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9693, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9693, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dest.writeString(this.policyId);
            dest.writeString(this.policyNo);
            dest.writeString(this.policyType);
            dest.writeString(this.claimStatus);
            dest.writeString(this.claimStatusFullName);
            dest.writeString(this.claimStatusDesc);
            dest.writeString(this.claimId);
            dest.writeString(this.claimName);
            dest.writeString(this.claimExtraDetail);
            dest.writeString(this.failReason);
            dest.writeString(this.consumerPhone);
            dest.writeString(this.hasHistory);
            dest.writeString(this.isModifyClaimMaterial);
            dest.writeString(this.isModifyAlipayAccount);
            // writeTypedList stores each item through its own writeToParcel without a class name.
            // The reader must therefore know the element type, which is why the constructor passes
            // ClaimItemInfo.CREATOR.
            dest.writeTypedList(this.claimItems);
        }

    }

    /**
     * One key string and one value string held in ClaimDetail.claimItems. Either part may be null.
     */
    public static class ClaimItemInfo implements Parcelable {

        public static final Creator<ClaimItemInfo> CREATOR = new Creator<ClaimItemInfo>() {
            public ClaimItemInfo createFromParcel(Parcel source) {
                if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 9696, new Class[]{Parcel.class}, ClaimItemInfo.class)) {
                    return (ClaimItemInfo) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 9696, new Class[]{Parcel.class}, ClaimItemInfo.class);
                }
                return new ClaimItemInfo(source);
            }

            public ClaimItemInfo[] newArray(int size) {
                return new ClaimItemInfo[size];
            }
        };
        public static ChangeQuickRedirect changeQuickRedirect;
        public String keyName;
        public String value;

        public ClaimItemInfo() {
        }

        /**
         * Reads keyName before value, the same order writeToParcel uses.
         */
        public ClaimItemInfo(Parcel in) {
            this.keyName = in.readString();
            this.value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A PatchProxy redirect, when active, replaces both writes below.
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9695, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9695, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dest.writeString(this.keyName);
            dest.writeString(this.value);
        }

    }
}
