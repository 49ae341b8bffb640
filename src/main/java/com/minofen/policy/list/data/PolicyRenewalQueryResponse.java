/*
 * Carries a renewal query result between Android components as a ResponseBase subclass. Its Parcel
 * form is the base fields followed by one nested RenewalQueryWrapper. The wrapper holds account
 * and card strings, a string list, a policy number, a statement link and a typed list of
 * PolicyRenewalFamilyBean. Parcel data is positional, so at both levels the constructor must read
 * fields in exactly the order writeToParcel wrote them. Each writeToParcel and createInstance
 * first asks PatchProxy whether a hot patch handles the call, and runs its own body only when none
 * does.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PolicyRenewalQueryResponse extends ResponseBase implements Parcelable {
    /**
     * Redirect consulted by PatchProxy.proxy in writeToParcel; when the proxy reports no support,
     * the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RenewalQueryWrapper data;

    /**
     * Only a Parcel constructor exists, so instances come from unparceling. The base part is read
     * through super(in) before data, mirroring writeToParcel. A wrapper written as null comes back
     * as null.
     */
    public PolicyRenewalQueryResponse(Parcel in) {
        super(in);
        this.data = (RenewalQueryWrapper)in.readParcelable(PolicyRenewalQueryResponse.RenewalQueryWrapper.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch has already done the write, so returning here skips both the base and
        // the wrapper output.
        if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11884, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields must go first because the Parcel constructor consumes them before reading
        // data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Raw-typed Creator whose framework entry points, createFromParcel and newArray, forward to
     * the typed createInstance and createArray helpers.
     */
    public static final Creator<PolicyRenewalQueryResponse> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyRenewalQueryResponse createInstance(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11885, new Class[]{Parcel.class}, PolicyRenewalQueryResponse.class);
            // Uses the patch's result when PatchProxy reports it handled the call; otherwise it
            // builds through the Parcel constructor.
            return proxyResult.isSupported ? (PolicyRenewalQueryResponse) proxyResult.result : new PolicyRenewalQueryResponse(in);
        }

        public PolicyRenewalQueryResponse[] createArray(int size) {
            return new PolicyRenewalQueryResponse[size];
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return createInstance(in);
        }
    };

    /**
     * Parcels its ten fields in declaration order and has its own Creator so the outer response
     * can rebuild it by class loader.
     */
    public static class RenewalQueryWrapper implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String accountType;
        public String bankCode;
        public String bankName;
        public String iconUrl;
        public String cardNo;
        public String bindTime;
        public ArrayList<String> canChangeBindTypeList;
        public String policyNo;
        public String conRrenewalStatementUrl;
        public ArrayList<PolicyRenewalFamilyBean> familyRelatedInfoDto;

        /**
         * Reads six strings, a string list, two strings and then a typed list, the same sequence
         * writeToParcel writes. If one field is moved in only one of the two methods, every later
         * value lands in the wrong field. For example, swapping bankCode and bankName here would
         * leave each holding the other's text.
         */
        public RenewalQueryWrapper(Parcel in) {
            this.accountType = in.readString();
            this.bankCode = in.readString();
            this.bankName = in.readString();
            this.iconUrl = in.readString();
            this.cardNo = in.readString();
            this.bindTime = in.readString();
            // createStringArrayList returns null when writeStringList was given null, so null and
            // empty lists stay distinct after a round trip.
            this.canChangeBindTypeList = in.createStringArrayList();
            this.policyNo = in.readString();
            this.conRrenewalStatementUrl = in.readString();
            // Each family entry is rebuilt through PolicyRenewalFamilyBean.CREATOR, so that
            // class's own read order must match its write order.
            this.familyRelatedInfoDto = in.createTypedArrayList(PolicyRenewalFamilyBean.CREATOR);
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11886, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.accountType);
            dest.writeString(this.bankCode);
            dest.writeString(this.bankName);
            dest.writeString(this.iconUrl);
            dest.writeString(this.cardNo);
            dest.writeString(this.bindTime);
            dest.writeStringList(this.canChangeBindTypeList);
            dest.writeString(this.policyNo);
            dest.writeString(this.conRrenewalStatementUrl);
            // writeTypedList writes each element through the element's own writeToParcel and marks
            // a null list so it reads back as null.
            dest.writeTypedList(this.familyRelatedInfoDto);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<RenewalQueryWrapper> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public PolicyRenewalQueryResponse.RenewalQueryWrapper createInstance(Parcel in) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11887, new Class[]{Parcel.class}, PolicyRenewalQueryResponse.RenewalQueryWrapper.class);
                return proxyResult.isSupported ? (PolicyRenewalQueryResponse.RenewalQueryWrapper) proxyResult.result : new PolicyRenewalQueryResponse.RenewalQueryWrapper(in);
            }

            public PolicyRenewalQueryResponse.RenewalQueryWrapper[] createArray(int size) {
                return new PolicyRenewalQueryResponse.RenewalQueryWrapper[size];
            }

            @Override
            public Object[] newArray(int size) {
                return createArray(size);
            }

            @Override
            public Object createFromParcel(Parcel in) {
                return createInstance(in);
            }
        };
    }


}
