/*
 * Wraps a network response whose result is the full policy detail body. writeToParcel writes the
 * ResponseBase fields through super and then the body with writeParcelable, and the Parcel
 * constructor reads them back in that order through super(in). The write and the creator's read
 * both consult PatchProxy first and skip their bodies when it reports the call as supported.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class NewPolicyDetailInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The body of the response; it is null after the no-argument constructor and stays null when a
     * null was parcelled.
     */
    public NewPolicyDetailDto result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10920,
                new Class[] { Parcel.class, int.class }, void.class).isSupported) {
            return;
        }

        // The superclass fields must be written before result, matching the super(in) call that
        // runs first on read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public NewPolicyDetailInfo() {
    }

    public NewPolicyDetailInfo(Parcel in) {
        super(in);
        // Resolves the stored class name with the loader of NewPolicyDetailDto, which then reads
        // all eleven of its own sections.
        this.result = in.readParcelable(NewPolicyDetailDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewPolicyDetailInfo> CREATOR = new Parcelable.Creator<NewPolicyDetailInfo>() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailInfo createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        public NewPolicyDetailInfo readFromParcel(Parcel source) {
            // A supported patch returns its own object; otherwise the base fields and result are
            // read through the constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10921,
                    new Class[] { Parcel.class }, NewPolicyDetailInfo.class);
            if (proxyResult.isSupported) {
                return (NewPolicyDetailInfo) proxyResult.result;
            }
            return new NewPolicyDetailInfo(source);
        }

        @Override
        public NewPolicyDetailInfo[] newArray(int size) {
            return newTypedArray(size);
        }

        public NewPolicyDetailInfo[] newTypedArray(int size) {
            return new NewPolicyDetailInfo[size];
        }
    };
}
