/*
 * Carries a server response whose payload is one nested record with two string fields, and moves
 * it across Android Parcel boundaries. Writing stores the ResponseBase part first and then the
 * nested record through writeParcelable. The Parcel constructor reads them back in that same
 * order, so the two sides must always change together. Each Creator builds instances through the
 * Parcel constructor. Every writeToParcel and createFromParcel first consults the PatchProxy hook
 * and returns its outcome instead when the hook reports the call as supported.
 */
package com.minofen.policy.list.newversion.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ElectronicPolicyPdfInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the patch hook handles this call, the normal write is skipped entirely, including the
        // superclass fields.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11958, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Superclass fields go first because the Parcel constructor calls super(in) before reading
        // result, so both sides must keep this order.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name along with the data and also accepts a null
        // result, which reads back as null.
        dest.writeParcelable(this.result, flags);
    }

    public ElecPolicyPdfDto result;

    public ElectronicPolicyPdfInfo() {
    }

    public ElectronicPolicyPdfInfo(Parcel in) {
        super(in);
        // The nested class's own loader is passed so that the class name stored by writeParcelable
        // can be resolved when reading.
        this.result = in.readParcelable(ElecPolicyPdfDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<ElectronicPolicyPdfInfo> CREATOR = new Parcelable.Creator<ElectronicPolicyPdfInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public ElectronicPolicyPdfInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11959, new Class[]{Parcel.class}, ElectronicPolicyPdfInfo.class);
            if (proxyResult.isSupported) {
                return (ElectronicPolicyPdfInfo) proxyResult.result;
            }
            return new ElectronicPolicyPdfInfo(source);
        }

        @Override
        public ElectronicPolicyPdfInfo[] newArray(int size) {
            return new ElectronicPolicyPdfInfo[size];
        }
    };

    /**
     * Payload record with two strings; either one may be null, because writeString and readString
     * carry null through unchanged.
     */
    public static class ElecPolicyPdfDto implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String hasEmail;

        public String electronicPolicyPdf;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11960, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // These two writes must match the two reads in the Parcel constructor; swapping one
            // side would swap the two fields on arrival.
            dest.writeString(this.hasEmail);
            dest.writeString(this.electronicPolicyPdf);
        }

        public ElecPolicyPdfDto() {
        }

        public ElecPolicyPdfDto(Parcel in) {
            this.hasEmail = in.readString();
            this.electronicPolicyPdf = in.readString();
        }

        public static final Parcelable.Creator<ElecPolicyPdfDto> CREATOR = new Parcelable.Creator<ElecPolicyPdfDto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ElecPolicyPdfDto createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11961, new Class[]{Parcel.class}, ElecPolicyPdfDto.class);
                if (proxyResult.isSupported) {
                    return (ElecPolicyPdfDto) proxyResult.result;
                }
                return new ElecPolicyPdfDto(source);
            }

            @Override
            public ElecPolicyPdfDto[] newArray(int size) {
                return new ElecPolicyPdfDto[size];
            }
        };
    }
}
