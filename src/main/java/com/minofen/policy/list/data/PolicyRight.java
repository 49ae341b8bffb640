/*
 * Holds one policy right: a gift name and code, a description, useTickets and remainTickets
 * counts, and the issueType, eType and buttonShowStatus strings. It flattens these to a Parcel as
 * three strings, two ints and three strings, and the Parcel constructor reads them back in that
 * same order. CREATOR is what list readers such as createTypedArrayList use to rebuild each
 * element. Both the write and creation can be replaced by a hot patch through PatchProxy.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PolicyRight implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String giftName;
    public String giftCode;
    public String desc;
    public int useTickets;
    public int remainTickets;
    public String issueType;
    public String eType;
    public String buttonShowStatus;

    /**
     * Leaves strings null and both ticket counts at zero, for callers that fill the fields
     * directly.
     */
    public PolicyRight() {

    }

    public PolicyRight(Parcel in) {
        this.giftName = in.readString();
        this.giftCode = in.readString();
        this.desc = in.readString();
        // The two ints sit between the third and fourth strings; reading them at any other
        // position would misalign every later field.
        this.useTickets = in.readInt();
        this.remainTickets = in.readInt();
        this.issueType = in.readString();
        this.eType = in.readString();
        this.buttonShowStatus = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch reports support, none of the fields below is written by this body.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 11888, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(this.giftName);
        dest.writeString(this.giftCode);
        dest.writeString(this.desc);
        dest.writeInt(this.useTickets);
        dest.writeInt(this.remainTickets);
        dest.writeString(this.issueType);
        dest.writeString(this.eType);
        dest.writeString(this.buttonShowStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * framework calls to createFromParcel and newArray go through createInstance and createArray,
     * so a patch on createInstance also covers list rebuilding.
     */
    public static final Creator<PolicyRight> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PolicyRight createInstance(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 11889, new Class[]{Parcel.class}, PolicyRight.class);
            return proxyResult.isSupported ? (PolicyRight) proxyResult.result : new PolicyRight(in);
        }

        public PolicyRight[] createArray(int size) {
            return new PolicyRight[size];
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
