/*
 * Represents one insurance order row that the policy list can show through PolicyListItemPlugin,
 * and parcels its thirteen fields. The interface getters map order fields onto list-item ideas:
 * orderNo serves as the policy number, statusName as the status and detailUrl as the target link.
 * Features this row lacks get fixed answers of null, "N", false, "" or 0. isCluster, isCertCluster
 * and isLifeCluster classify grouped rows from the isCluster flag and clusterType. writeToParcel
 * and the Parcel constructor share one field order.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.datamap.PolicyListItemPlugin;
import com.minofen.policy.detail.data.NewPolicyDetailPropertyDto;

import java.util.List;

public class PolicyOrderInfo implements Parcelable, PolicyListItemPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 状态
     */
    public int status;
    /**
     * 投保单号
     */
    public String orderNo;

    /**
     * 保单Id
     */
    public String policyId;

    /**
     * 产品名称
     */
    public String policyName;

    /**
     * 保单状态名称
     */
    public String statusName;

    /**
     * 标签
     */
    public List<PolicyLabel> tagShows;

    /**
     * 是否可点击 1是
     */
    public int clickStatus;
    /**
     * 跳转链接
     */
    public String detailUrl;

    /**
     * "Y" 表示聚合
     */
    public String isCluster;

    /**
     * isCertCluster compares this with "certificate" and isLifeCluster with "life"; any other
     * value, null included, makes both false.
     */
    public String clusterType;

    /**
     * Returned unchanged by getClusterNumber; it defaults to 0 when nothing sets it.
     */
    public int clusterNum;

    public String createTime;

    /**
     * 保单操作
     */
    public String operationName;

    /**
     * Each element of a parceled tag-less or tagged order list is rebuilt here, through the patch
     * check in readFromParcel.
     */
    public static final Creator<PolicyOrderInfo> CREATOR = new Creator<PolicyOrderInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyOrderInfo createFromParcel(Parcel p) {
            return readFromParcel(p);
        }

        public PolicyOrderInfo[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyOrderInfo readFromParcel(Parcel p) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11871, new Class[]{Parcel.class}, PolicyOrderInfo.class);
            if (proxyResult.isSupported) {
                return (PolicyOrderInfo) proxyResult.result;
            }
            return new PolicyOrderInfo(p);
        }

        public PolicyOrderInfo[] newTypedArray(int size) {
            return new PolicyOrderInfo[size];
        }

    };

    public int describeContents() {
        return 0;
    }

    @Override
    public String getPolicyNo() {
        // The order number stands in for the policy number on list items.
        return this.orderNo;
    }

    @Override
    public String getPolicyId() {
        return this.policyId;
    }

    @Override
    public String getProductName() {
        return this.policyName;
    }

    @Override
    public String getStatus() {
        // Returns the display name; the int status field is not used by any getter.
        return this.statusName;
    }

    @Override
    public String getActivity() {
        return null;
    }

    @Override
    public boolean getClickStatus() {
        // Only a clickStatus of exactly 1 counts as clickable; 0, 2 or any negative value gives
        // false.
        return this.clickStatus == 1;
    }

    @Override
    public String getShareApply() {
        // Returns a fixed "N"; together with isShare returning false and an empty share URL, order
        // rows offer no sharing.
        return "N";
    }

    @Override
    public boolean isShare() {
        return false;
    }

    @Override
    public String getShareApplyUrl() {
        return "";
    }

    @Override
    public String getGotoUrl() {
        return this.detailUrl;
    }

    @Override
    public List<PolicyListItemPlugin.PolicyLabel> getTags() {
        // tagShows is returned as is, so callers share this list and get null when the field is
        // null.
        return this.tagShows;
    }

    @Override
    public String getInsurantName() {
        return null;
    }

    @Override
    public String getEffectiveDate() {
        return null;
    }

    @Override
    public String getExpiryDate() {
        return null;
    }

    public boolean isCluster() {
        // A supporting patch decides the answer, and the string check below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11867, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only for exactly "Y"; null, empty, "y" or "N" all give false.
        if (!TextUtils.isEmpty(isCluster) && "Y".equals(isCluster)) {
            return true;
        }
        return false;
    }

    public boolean isCertCluster() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11868, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The constant goes first, so a null clusterType gives false instead of throwing.
        if ("certificate".equals(clusterType)) {
            return true;
        }
        return false;
    }

    public boolean isLifeCluster() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11869, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if ("life".equals(clusterType)) {
            return true;
        }
        return false;
    }

    @Override
    public String getRemainDay() {
        return null;
    }

    @Override
    public long getDeadline() {
        // Order rows report no deadline, so this is always 0L.
        return 0L;
    }

    @Override
    public int getClusterNumber() {
        return clusterNum;
    }

    @Override
    public String getOperation() {
        return operationName;
    }

    @Override
    public List<NewPolicyDetailPropertyDto> getPropertyButonList() {
        return null;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A supporting patch replaces the write entirely.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11870, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The write order must match the Parcel constructor exactly; inserting or moving a field
        // here without the same change there misreads every later field.
        dest.writeInt(this.status);
        dest.writeString(this.orderNo);
        dest.writeString(this.policyId);
        dest.writeString(this.policyName);
        dest.writeString(this.statusName);
        // The tags are written as a typed list; the constructor rebuilds them with
        // PolicyLabel.CREATOR, and a null list comes back null.
        dest.writeTypedList(this.tagShows);
        dest.writeInt(this.clickStatus);
        dest.writeString(this.detailUrl);
        dest.writeString(this.isCluster);
        dest.writeString(this.clusterType);
        dest.writeInt(this.clusterNum);
        dest.writeString(this.createTime);
        dest.writeString(this.operationName);
    }

    /**
     * Leaves strings null and ints 0, so getClickStatus, isCluster, isCertCluster and
     * isLifeCluster all return false until fields are set.
     */
    public PolicyOrderInfo() {
    }

    public PolicyOrderInfo(Parcel in) {
        this.status = in.readInt();
        this.orderNo = in.readString();
        this.policyId = in.readString();
        this.policyName = in.readString();
        this.statusName = in.readString();
        this.tagShows = in.createTypedArrayList(PolicyLabel.CREATOR);
        this.clickStatus = in.readInt();
        this.detailUrl = in.readString();
        this.isCluster = in.readString();
        this.clusterType = in.readString();
        this.clusterNum = in.readInt();
        this.createTime = in.readString();
        this.operationName = in.readString();
    }

}
