/*
 * Holds a paged policy-list response (account completeness and real-name fields, a certificate
 * summary, a list of policy summaries and paging strings) and moves it across a Parcel.
 * writeToParcel and the Parcel constructor walk one shared order: the base class part first, then
 * this class's fields, then returnCode and returnMsg last. CREATOR builds instances through
 * readFromParcel, so a patch registered on changeQuickRedirect can return an object before the
 * Parcel constructor runs.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class PolicyListSumInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String accountInfoComplete;
    /**
     * 实名认证姓名
     */
    public String accountInfoRealName;
    /**
     * 实名认证身份证信息
     */
    public PolicyCertSumInfo myCertificates;
    public List<PolicySumInfo> policyList;
    /**
     * totalPage and pageSize are kept as strings; nothing in this class parses them, so callers
     * convert them themselves.
     */
    public String totalPage;
    public String pageSize;
    public String showRedMark;

    public static final Parcelable.Creator<PolicyListSumInfo> CREATOR
        = new Parcelable.Creator<PolicyListSumInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public PolicyListSumInfo createFromParcel(Parcel in) {
                return readFromParcel(in);
            }

            public PolicyListSumInfo[] newArray(int size) {
                return newTypedArray(size);
            }

            public PolicyListSumInfo readFromParcel(Parcel par) {
                // When a patch on the creator's changeQuickRedirect reports isSupported, its
                // result is returned and the Parcel constructor is skipped.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{par}, this, changeQuickRedirect, false, 11864, new Class[]{Parcel.class}, PolicyListSumInfo.class);
                if (proxyResult.isSupported) {
                    return (PolicyListSumInfo) proxyResult.result;
                }
                return new PolicyListSumInfo(par);
            }

            public PolicyListSumInfo[] newTypedArray(int size) {
                return new PolicyListSumInfo[size];
            }

        };

    public void writeToParcel(Parcel dest, int flags) {
        // A supporting patch replaces the whole write, including the super call, so none of the
        // lines below run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11863, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Base fields go first because the Parcel constructor calls super(in) before any other
        // read; moving this call would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.accountInfoComplete);
        dest.writeString(this.accountInfoRealName);
        // writeParcelable records the concrete class name, which the constructor resolves with
        // PolicyCertSumInfo's class loader.
        dest.writeParcelable(this.myCertificates, flags);
        // A null list is written as a marker and read back by createTypedArrayList as null, not as
        // an empty list.
        dest.writeTypedList(this.policyList);
        dest.writeString(this.totalPage);
        dest.writeString(this.pageSize);
        dest.writeString(this.showRedMark);
        // returnCode and returnMsg are written after showRedMark, and the constructor reads them
        // back in the same slot, after its own fields.
        dest.writeInt(this.returnCode);
        dest.writeString(this.returnMsg);
    }

    public PolicyListSumInfo() {
        super();
    }


    public PolicyListSumInfo(Parcel in) {
        super(in);
        this.accountInfoComplete = in.readString();
        this.accountInfoRealName = in.readString();
        this.myCertificates = in.readParcelable(PolicyCertSumInfo.class.getClassLoader());
        this.policyList = in.createTypedArrayList(PolicySumInfo.CREATOR);
        this.totalPage = in.readString();
        this.pageSize = in.readString();
        this.showRedMark = in.readString();
        this.returnCode = in.readInt();
        this.returnMsg = in.readString();
    }

    /**
     * Zero means the parceled data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
