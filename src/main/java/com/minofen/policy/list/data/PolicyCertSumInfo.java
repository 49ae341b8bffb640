/*
 * Summarizes a certificate attached to a policy: its name, status code and status name, count and
 * two dates, all kept as strings. writeToParcel and the Parcel constructor use the same six-step
 * order. The Creator builds instances through readFromParcel, which returns a PatchProxy result
 * instead when one is supported.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyCertSumInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String certificateName;//保单对应证件名称
    public String certificateStatusCode;//保单对应证件状态代码
    public String certificateStatusName;//保单对应证件状态名称
    /**
     * The count is a string, so numeric use needs parsing by the caller, and a null count stays
     * null through the parcel.
     */
    public String certificateNums;//证件份数
    /**
     * Both dates are plain strings, and no format is checked on write or read.
     */
    public String effectiveDate;//生效日期
    public String expiryDate;//到期日期

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 11840, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This order defines the parcel layout; the constructor reads certificateName first and
        // expiryDate last.
        out.writeString(certificateName);
        out.writeString(certificateStatusCode);
        out.writeString(certificateStatusName);
        out.writeString(certificateNums);
        out.writeString(effectiveDate);
        out.writeString(expiryDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PolicyCertSumInfo> CREATOR = new Creator<PolicyCertSumInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyCertSumInfo createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PolicyCertSumInfo[] newArray(int size) {
            return newTypedArray(size);
        }

        public PolicyCertSumInfo readFromParcel(Parcel source) {
            // A supported patch result is returned as is; otherwise the six strings are read from
            // the current parcel position.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11841, new Class[]{Parcel.class}, PolicyCertSumInfo.class);
            if (proxyResult.isSupported) {
                return (PolicyCertSumInfo) proxyResult.result;
            }
            return new PolicyCertSumInfo(source);
        }

        public PolicyCertSumInfo[] newTypedArray(int size) {
            return new PolicyCertSumInfo[size];
        }
    };

    /**
     * Leaves all six strings null.
     */
    public PolicyCertSumInfo() {
    }

    public PolicyCertSumInfo(Parcel source) {
        this.certificateName = source.readString();
        this.certificateStatusCode = source.readString();
        this.certificateStatusName = source.readString();
        this.certificateNums = source.readString();
        this.effectiveDate = source.readString();
        this.expiryDate = source.readString();
    }
}
