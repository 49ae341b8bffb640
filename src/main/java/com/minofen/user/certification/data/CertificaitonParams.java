/*
 * Carries two strings, an OCR tip text and an auth level, across Android Parcel boundaries such as
 * Intent extras. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. CREATOR is how the platform rebuilds instances, and each method with a body first offers
 * control to a Robust patch hook.
 */
package com.minofen.user.certification.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CertificaitonParams implements Parcelable {
    /**
     * Robust patch slot; while it is null the PatchProxy checks below fall through and the normal
     * bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ocrTipText;
    public String authLevel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch claims this method, the patch does the writing and the two writes below are
        // skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16442,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.ocrTipText);
        dest.writeString(this.authLevel);
    }

    public CertificaitonParams() {
    }

    /**
     * Reads in the exact order writeToParcel wrote, so swapping these lines would put the tip text
     * into authLevel.
     */
    public CertificaitonParams(Parcel in) {
        this.ocrTipText = in.readString();
        this.authLevel = in.readString();
    }

    public static final Parcelable.Creator<CertificaitonParams> CREATOR = new Parcelable.Creator<CertificaitonParams>() {
        @Override
        public CertificaitonParams createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 16443,
                    new Class[]{Parcel.class}, CertificaitonParams.class)) {
                return (CertificaitonParams) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                        16443, new Class[]{Parcel.class}, CertificaitonParams.class);
            }
            return new CertificaitonParams(source);
        }

        @Override
        public CertificaitonParams[] newArray(int size) {
            return new CertificaitonParams[size];
        }
    };
}
