/*
 * Holds one policy's details (number, id, dates, name, sharing state and type, holder, insured
 * list and a custom flag) so Android can pass them between components as a Parcel. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the same fields
 * in the same order with the same types. CREATOR rebuilds instances through that constructor.
 * writeToParcel and CREATOR's parsing first offer the call to PatchProxy and run their own body
 * only when PatchProxy does not report it as supported.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class NewFamilyPolicyInfo implements Parcelable {
    /**
     * Static hook passed to the PatchProxy.proxy call in writeToParcel; the field of the same name
     * inside CREATOR is a separate one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String policyNo;
    public long policyId;
    public String effectiveDate;
    public String expiryDate;
    public String insureDate;
    public String policyName;
    public String shareStatus;
    public FamilyPolicyHolder policyHolder;
    public List<FamilyPolicyInsurant> policyInsurants;
    public String shareType;
    public boolean customPolicy;//是否自定义的保单

    @Override
    public int describeContents() {
        // 0 tells Android that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, this body writes nothing, so the Parcel
        // holds only what the replacement wrote.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12666, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        dest.writeString(this.policyNo);
        dest.writeLong(this.policyId);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.insureDate);
        dest.writeString(this.policyName);
        dest.writeString(this.shareStatus);
        // The holder goes in with its class name so the reader can find its creator; a null holder
        // round-trips as null.
        dest.writeParcelable(this.policyHolder, flags);
        // A null insured list is written as length -1 and comes back as null, not as an empty
        // list.
        dest.writeTypedList(this.policyInsurants);
        dest.writeString(this.shareType);
        // The flag travels as byte 1 or 0 and the constructor turns any non-zero byte back into
        // true.
        dest.writeByte(this.customPolicy ? (byte) 1 : 0);
    }

    public NewFamilyPolicyInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; adding or moving a field on one side only
     * shifts every later read onto the wrong bytes.
     */
    public NewFamilyPolicyInfo(Parcel in) {
        this.policyNo = in.readString();
        this.policyId = in.readLong();
        this.effectiveDate = in.readString();
        this.expiryDate = in.readString();
        this.insureDate = in.readString();
        this.policyName = in.readString();
        this.shareStatus = in.readString();
        // The holder's class loader is needed to resolve the class name that writeParcelable
        // stored.
        this.policyHolder = in.readParcelable(FamilyPolicyHolder.class.getClassLoader());
        this.policyInsurants = in.createTypedArrayList(FamilyPolicyInsurant.CREATOR);
        this.shareType = in.readString();
        this.customPolicy = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NewFamilyPolicyInfo> CREATOR = new Parcelable.Creator<NewFamilyPolicyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewFamilyPolicyInfo createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public NewFamilyPolicyInfo[] newArray(int size)
        {
            return createArray(size);
        }

        public NewFamilyPolicyInfo parseFromParcel(Parcel source)
        {
            // Each method passes PatchProxy its own number and argument types; if the call is
            // reported as supported, that result is returned and the Parcel is not read here.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source},this, changeQuickRedirect,false,12667,new Class[]{Parcel.class}, NewFamilyPolicyInfo.class);
            if (proxyResult.isSupported)
            {
                return (NewFamilyPolicyInfo)proxyResult.result;
            }
            else
            {
                return new NewFamilyPolicyInfo(source);
            }
        }

        public NewFamilyPolicyInfo[] createArray(int size)
        {
            return new NewFamilyPolicyInfo[size];
        }
    };
}
