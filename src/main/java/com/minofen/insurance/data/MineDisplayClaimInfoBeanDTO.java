/*
 * Carries one claim's display fields and passes them between Android components through a Parcel.
 * writeToParcel lets the parent write its part first, then appends the nine claim strings, then
 * returnCode and returnMsg. The Parcel constructor, reached through CREATOR, reads the parent part
 * and then the same sequence, so both sides must list fields in identical order and type.
 * writeToParcel and createFromParcel first ask PatchProxy whether a substituted body should run
 * instead.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MineDisplayClaimInfoBeanDTO extends ResponseBase implements Parcelable {
    /**
     * Redirect slot handed to PatchProxy in writeToParcel; when the proxy reports the call as
     * supported, the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String claimName;
    public String claimStatus;
    public String gmtModified;
    public String detailUrl;
    public String claimCode;
    public String claimId;
    public String policyId;
    public String reportNo;
    public String claimStatusName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //void writeToParcel(android.os.Parcel,int)
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2202, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if(patchProxyResult.isSupported) {
            return;
        }
        // The parent's data goes first because the Parcel constructor calls super(in) before
        // reading anything here; swapping the order would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(claimName);
        dest.writeString(claimStatus);
        dest.writeString(gmtModified);
        dest.writeString(detailUrl);
        dest.writeString(claimCode);
        dest.writeString(claimId);
        dest.writeString(policyId);
        dest.writeString(reportNo);
        dest.writeString(claimStatusName);

        // returnCode and returnMsg are written after the claim strings and read back at the same
        // position in the constructor; moving either line without its counterpart misaligns the
        // stream.
        dest.writeInt(returnCode);
        dest.writeString(returnMsg);

    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<MineDisplayClaimInfoBeanDTO> CREATOR = new Creator<MineDisplayClaimInfoBeanDTO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineDisplayClaimInfoBeanDTO createFromParcel(Parcel in) {
            //MineDisplayClaimInfoBeanDTO createFromParcel(android.os.Parcel)
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2203, new Class[]{Parcel.class}, MineDisplayClaimInfoBeanDTO.class);
            if(patchProxyResult.isSupported) {
                return (MineDisplayClaimInfoBeanDTO) patchProxyResult.result;
            }
            return  new MineDisplayClaimInfoBeanDTO(in);
        }

        public MineDisplayClaimInfoBeanDTO[] newArray(int size) {
            return new MineDisplayClaimInfoBeanDTO[size];
        }
    };

    public MineDisplayClaimInfoBeanDTO() {
    }

    public MineDisplayClaimInfoBeanDTO(Parcel in) {
        super(in);

        claimName = in.readString();
        claimStatus = in.readString();
        gmtModified = in.readString();
        detailUrl = in.readString();
        claimCode = in.readString();
        claimId = in.readString();
        policyId = in.readString();
        reportNo = in.readString();
        claimStatusName = in.readString();

        returnCode = in.readInt();
        returnMsg = in.readString();
    }
}
