/*
 * Holds a claim's details: policy and claim ids, id number, policy name and type, dates, tyre id
 * and batch number, reporter name and phone, and a list of attachments. Thirteen strings cross the
 * Parcel in declaration order, followed by the Attachment array, which is written with
 * writeTypedArray and rebuilt through Attachment.CREATOR. TigerClaimDetailResponse nests an
 * instance of this class, so this layout sits inside that response's parcel. Writing and parsing
 * are first offered to PatchProxy.
 */
package com.minofen.policy.tiger.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TigerClaimDetail implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String policyId;
    public String claimId;
    public String idNo;
    public String policyName;
    public String policyType;
    public String accidentDate;
    public String installDate;
    public String tyreId;
    public String tyreBatchNo;
    public String reportName;
    public String reportPhoneNo;
    public String effectiveDate;
    public String expiryDate;
    public Attachment[] claimAttachmentList;

    /**
     * The empty constructor leaves every field null, including claimAttachmentList.
     */
    public TigerClaimDetail() {

    }

    public TigerClaimDetail(Parcel in) {
        policyId = in.readString();
        claimId = in.readString();
        idNo = in.readString();
        policyName = in.readString();
        policyType = in.readString();
        accidentDate = in.readString();
        installDate = in.readString();
        tyreId = in.readString();
        tyreBatchNo = in.readString();
        reportName = in.readString();
        reportPhoneNo = in.readString();
        effectiveDate = in.readString();
        expiryDate = in.readString();
        // createTypedArray reads the length that writeTypedArray put first and calls
        // Attachment.CREATOR for each element. A null array, written as length -1, comes back
        // null, and an empty array comes back with zero elements.
        claimAttachmentList = in.createTypedArray(Attachment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14176, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(policyId);
            dest.writeString(claimId);
            dest.writeString(idNo);
            dest.writeString(policyName);
            dest.writeString(policyType);
            dest.writeString(accidentDate);
            dest.writeString(installDate);
            dest.writeString(tyreId);
            dest.writeString(tyreBatchNo);
            dest.writeString(reportName);
            dest.writeString(reportPhoneNo);
            dest.writeString(effectiveDate);
            dest.writeString(expiryDate);
            // This must stay last, after all thirteen strings, since the constructor reads the
            // array only after expiryDate. flags is passed on to each Attachment's writeToParcel.
            dest.writeTypedArray(claimAttachmentList, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TigerClaimDetail> CREATOR = new Creator<TigerClaimDetail>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TigerClaimDetail createFromParcel(Parcel in) {
            return parseTigerClaimDetail(in);
        }

        @Override
        public TigerClaimDetail[] newArray(int size) {
            return newTigerClaimDetailArray(size);
        }

        public TigerClaimDetail parseTigerClaimDetail(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 14177, new Class[]{Parcel.class}, TigerClaimDetail.class);
            return proxy.isSupported ? (TigerClaimDetail) proxy.result : new TigerClaimDetail(in);
        }

        public TigerClaimDetail[] newTigerClaimDetailArray(int size) {
            return new TigerClaimDetail[size];
        }
    };
}
