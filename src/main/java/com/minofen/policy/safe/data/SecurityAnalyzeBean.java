/*
 * Holds an analysis result from a ResponseBase response and moves it across Parcels together with
 * its nested AccountPolicyInfo. The Parcel constructor restores base-class state via super(in). It
 * then reads this class's five fields in the same order and types that writeToParcel writes them.
 * SecurityAnalyzeUtils keeps one instance in a static field and reads its time and links from it.
 */
package com.minofen.policy.safe.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class SecurityAnalyzeBean extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<SecurityAnalyzeBean> CREATOR = new Creator<SecurityAnalyzeBean>() {
        @Override
        public SecurityAnalyzeBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13933, new Class[]{Parcel.class}, SecurityAnalyzeBean.class);
            if (result.isSupported) {
                return (SecurityAnalyzeBean) result.result;
            } else {
                return new SecurityAnalyzeBean(source);
            }
        }

        @Override
        public SecurityAnalyzeBean[] newArray(int size) {
            return new SecurityAnalyzeBean[size];
        }
    };

    public int analysisStatus;
    public long analysisTime;
    /**
     * Boxed so the value can be null. writeValue and readValue keep null distinct from false,
     * which writeInt could not.
     */
    public Boolean freeAnalysisIsUsed;
    public String serviceContractUrl;
    public AccountPolicyInfo policy;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 13932, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.analysisStatus);
        dest.writeLong(this.analysisTime);
        dest.writeValue(this.freeAnalysisIsUsed);
        dest.writeString(this.serviceContractUrl);
        // The nested policy is written with its class name so readParcelable can rebuild it
        // through AccountPolicyInfo.CREATOR. A null policy comes back as null.
        dest.writeParcelable(this.policy, flags);
    }

    /**
     * Leaves every field at its default: 0 for the status, 0L for the time, and null for the
     * Boolean, the URL and the policy.
     */
    public SecurityAnalyzeBean() {
    }

    public SecurityAnalyzeBean(Parcel in) {
        super(in);
        this.analysisStatus = in.readInt();
        this.analysisTime = in.readLong();
        // Boolean's class loader lets readValue resolve the boxed type. The cast expects the slot
        // to hold a Boolean or null.
        this.freeAnalysisIsUsed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.serviceContractUrl = in.readString();
        this.policy = in.readParcelable(AccountPolicyInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
