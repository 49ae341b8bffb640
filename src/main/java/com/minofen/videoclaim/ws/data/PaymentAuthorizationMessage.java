/*
 * Defines the "sign" message. Its payload PayAuthContent holds payee identity and bank account
 * strings, a payeeType int, and two nested Parcelables, PolicyInfo and IncidentInfo. Unlike the
 * other messages, this one parcels itself: writeToParcel stores the inherited command and content,
 * and the Parcel constructor restores them in that order. Each nested type is rebuilt through its
 * own CREATOR via readParcelable. Every writer lists its fields in a fixed order that differs from
 * the declaration order, and its reader must follow that same order.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

public class PaymentAuthorizationMessage extends WsMessage<PaymentAuthorizationMessage.PayAuthContent> implements Parcelable {
    public static final Parcelable.Creator<PaymentAuthorizationMessage> CREATOR = new MessageCreator();
    public static ChangeQuickRedirect changeQuickRedirect;

    static class MessageCreator implements Parcelable.Creator<PaymentAuthorizationMessage> {
        public static ChangeQuickRedirect changeQuickRedirect;

        MessageCreator() {
        }

        public PaymentAuthorizationMessage createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21885, new Class[]{Parcel.class}, PaymentAuthorizationMessage.class);
            return proxy.isSupported ? (PaymentAuthorizationMessage) proxy.result : new PaymentAuthorizationMessage(parcel);
        }

        public PaymentAuthorizationMessage[] newArray(int size) {
            return new PaymentAuthorizationMessage[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getCommand() {
        return "sign";
    }

    /**
     * Does not return the content field restored by the Parcel constructor. Unless a patch
     * answers, each call returns a new PayAuthContent with every field unset.
     */
    public PayAuthContent getContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21883, new Class[0], PayAuthContent.class);
        return proxy.isSupported ? (PayAuthContent) proxy.result : new PayAuthContent();
    }

    /**
     * Returns the inherited command field rather than the "sign" literal from getCommand, so the
     * two can differ. For example, the field holds whatever string was read from a Parcel.
     */
    public String toString() {
        return this.command;
    }

    /**
     * Writes command, then content. writeParcelable records the content's class name ahead of its
     * fields so that readParcelable can find the matching CREATOR, and a null content is written
     * as a null marker.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 21884, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeString(this.command);
            parcel.writeParcelable(this.content, flags);
        }
    }

    public PaymentAuthorizationMessage() {
    }

    /**
     * Mirrors writeToParcel: first the command string, then the content. PayAuthContent's class
     * loader is passed so the class named in the parcel can be resolved, and a content written as
     * null comes back as null.
     */
    public PaymentAuthorizationMessage(Parcel source) {
        this.command = source.readString();
        this.content = (PayAuthContent) source.readParcelable(PayAuthContent.class.getClassLoader());
    }

    public static class PayAuthContent implements Parcelable {
        public static final Parcelable.Creator<PayAuthContent> CREATOR = new ContentCreator();
        public static ChangeQuickRedirect changeQuickRedirect;
        public String clientAccName;
        public String clientBankAccount;
        public String clientBankCode;
        public String clientBankName;
        public IncidentInfo incidentInfo;
        public String payeeCerNo;
        public String payeeCerType;
        public String payeeCerTypeName;
        /**
         * The only int in the payload. It sits between policyInfo and payeeCerTypeName in the
         * parcel order, so moving it shifts every later read.
         */
        public int payeeType;
        public PolicyInfo policyInfo;

        static class ContentCreator implements Parcelable.Creator<PayAuthContent> {
            public static ChangeQuickRedirect changeQuickRedirect;

            ContentCreator() {
            }

            public PayAuthContent createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21889, new Class[]{Parcel.class}, PayAuthContent.class);
                return proxy.isSupported ? (PayAuthContent) proxy.result : new PayAuthContent(parcel);
            }

            public PayAuthContent[] newArray(int size) {
                return new PayAuthContent[size];
            }
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The order is five strings (clientAccName, clientBankCode, payeeCerType, payeeCerNo,
         * clientBankAccount), then policyInfo, then payeeType as an int, then payeeCerTypeName and
         * clientBankName, then incidentInfo. The constructor below reads these ten values in the
         * same sequence.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 21888, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                parcel.writeString(this.clientAccName);
                parcel.writeString(this.clientBankCode);
                parcel.writeString(this.payeeCerType);
                parcel.writeString(this.payeeCerNo);
                parcel.writeString(this.clientBankAccount);
                parcel.writeParcelable(this.policyInfo, flags);
                parcel.writeInt(this.payeeType);
                parcel.writeString(this.payeeCerTypeName);
                parcel.writeString(this.clientBankName);
                parcel.writeParcelable(this.incidentInfo, flags);
            }
        }

        public PayAuthContent() {
        }

        /**
         * Follows the write order exactly. A nested object that was null when written reads back
         * as null, so callers must check policyInfo and incidentInfo before use.
         */
        public PayAuthContent(Parcel source) {
            this.clientAccName = source.readString();
            this.clientBankCode = source.readString();
            this.payeeCerType = source.readString();
            this.payeeCerNo = source.readString();
            this.clientBankAccount = source.readString();
            this.policyInfo = (PolicyInfo) source.readParcelable(PolicyInfo.class.getClassLoader());
            this.payeeType = source.readInt();
            this.payeeCerTypeName = source.readString();
            this.clientBankName = source.readString();
            this.incidentInfo = (IncidentInfo) source.readParcelable(IncidentInfo.class.getClassLoader());
        }
    }

    /**
     * Incident details nested in PayAuthContent, holding an accident date string and an incident
     * number string.
     */
    public static class IncidentInfo implements Parcelable {
        public static final Parcelable.Creator<IncidentInfo> CREATOR = new IncidentInfoCreator();
        public static ChangeQuickRedirect changeQuickRedirect;
        public String accDate;
        public String incidentNo;

        static class IncidentInfoCreator implements Parcelable.Creator<IncidentInfo> {
            public static ChangeQuickRedirect changeQuickRedirect;

            IncidentInfoCreator() {
            }

            public IncidentInfo createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21887, new Class[]{Parcel.class}, IncidentInfo.class);
                return proxy.isSupported ? (IncidentInfo) proxy.result : new IncidentInfo(parcel);
            }

            public IncidentInfo[] newArray(int size) {
                return new IncidentInfo[size];
            }
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes accDate, then incidentNo. The Parcel constructor reads them back in that order.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 21886, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                parcel.writeString(this.accDate);
                parcel.writeString(this.incidentNo);
            }
        }

        public IncidentInfo() {
        }

        /**
         * Must stay in the same order as writeToParcel, or the date and number values trade
         * places.
         */
        public IncidentInfo(Parcel source) {
            this.accDate = source.readString();
            this.incidentNo = source.readString();
        }
    }

    /**
     * Policy and insured-party strings nested in PayAuthContent, parcelled in an order that
     * differs from their declaration order.
     */
    public static class PolicyInfo implements Parcelable {
        public static final Parcelable.Creator<PolicyInfo> CREATOR = new PolicyInfoCreator();
        public static ChangeQuickRedirect changeQuickRedirect;
        public String insurantCertificateNo;
        public String insurantName;
        public String insurantCertName;
        public String policyNos;
        public String riskNames;

        static class PolicyInfoCreator implements Parcelable.Creator<PolicyInfo> {
            public static ChangeQuickRedirect changeQuickRedirect;

            PolicyInfoCreator() {
            }

            public PolicyInfo createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21891, new Class[]{Parcel.class}, PolicyInfo.class);
                return proxy.isSupported ? (PolicyInfo) proxy.result : new PolicyInfo(parcel);
            }

            public PolicyInfo[] newArray(int size) {
                return new PolicyInfo[size];
            }
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order is insurantName, riskNames, policyNos, insurantCertName,
         * insurantCertificateNo. The constructor below relies on exactly this sequence.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 21890, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                parcel.writeString(this.insurantName);
                parcel.writeString(this.riskNames);
                parcel.writeString(this.policyNos);
                parcel.writeString(this.insurantCertName);
                parcel.writeString(this.insurantCertificateNo);
            }
        }

        public PolicyInfo() {
        }

        /**
         * Reads the five strings in the write order, not in the field declaration order;
         * reordering either list alone would misassign values.
         */
        public PolicyInfo(Parcel source) {
            this.insurantName = source.readString();
            this.riskNames = source.readString();
            this.policyNos = source.readString();
            this.insurantCertName = source.readString();
            this.insurantCertificateNo = source.readString();
        }
    }
}
