/*
 * Response wrapper for the ID card OCR call, made of the ResponseBase fields plus one nested
 * IdCardOcrBean. CertificationApi.recognizeIdCard asks the request layer to parse its reply into
 * this class, and the Parcel methods let the result be passed between components.
 */
package com.minofen.user.certification.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.network.ResponseBase;

public class IdCardOcrInfo extends ResponseBase{
    public static ChangeQuickRedirect changeQuickRedirect;
    public IdCardOcrBean idCardBaseData;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch handles this call, neither the base fields nor the bean are written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16453, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields go first and the bean second, matching the order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the bean's own fields, so a null bean is
        // written as a null name and read back as null.
        dest.writeParcelable(this.idCardBaseData, flags);
    }

    public IdCardOcrInfo() {
    }

    public IdCardOcrInfo(Parcel in) {
        super(in);
        // The class loader of IdCardOcrBean resolves the recorded name so the bean's CREATOR can
        // rebuild it.
        this.idCardBaseData = in.readParcelable(IdCardOcrBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IdCardOcrInfo> CREATOR = new Parcelable.Creator<IdCardOcrInfo>() {
        @Override
        public IdCardOcrInfo createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 16454, new Class[]{Parcel.class}, IdCardOcrInfo.class)) {
                return (IdCardOcrInfo) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 16454, new Class[]{Parcel.class}, IdCardOcrInfo.class);
            }
            return new IdCardOcrInfo(source);
        }

        @Override
        public IdCardOcrInfo[] newArray(int size) {
            return new IdCardOcrInfo[size];
        }
    };
}
