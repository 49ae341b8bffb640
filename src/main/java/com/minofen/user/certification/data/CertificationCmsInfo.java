/*
 * Response wrapper whose payload is a list of CertificationCmsBean entries, and it extends
 * ResponseBase so the shared response fields travel with it. Parceling writes the base part first
 * and the typed list second. The Parcel constructor reads in that same order, through super(in)
 * and then createTypedArrayList with the bean's CREATOR.
 */
package com.minofen.user.certification.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class CertificationCmsInfo extends ResponseBase {
    /**
     * Robust patch slot shared by the hooks in this class and its CREATOR.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<CertificationCmsBean> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16446,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields must come before the list because the constructor calls super(in) before
        // it reads the list.
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 length marker, and createTypedArrayList then gives back
        // null rather than an empty list.
        dest.writeTypedList(this.data);
    }

    public CertificationCmsInfo() {
    }

    public CertificationCmsInfo(Parcel in) {
        super(in);
        // Each element is rebuilt through CertificationCmsBean.CREATOR, so the bean's own read
        // order governs every entry.
        this.data = in.createTypedArrayList(CertificationCmsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CertificationCmsInfo> CREATOR = new Parcelable.Creator<CertificationCmsInfo>() {
        @Override
        public CertificationCmsInfo createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 16447,
                    new Class[]{Parcel.class}, CertificationCmsInfo.class)) {
                return (CertificationCmsInfo) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect,
                        false, 16447, new Class[]{Parcel.class}, CertificationCmsInfo.class);
            }
            return new CertificationCmsInfo(source);
        }

        @Override
        public CertificationCmsInfo[] newArray(int size) {
            return new CertificationCmsInfo[size];
        }
    };
}
