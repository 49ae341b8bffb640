/*
 * Holds a server response as a nested chain: the response wraps a PaperMailQueryDto, which holds a
 * flag string and a PaperMailDetail made of seven strings. Each level writes itself into a Parcel
 * and reads itself back in the same field order in its Parcel constructor. Outer levels nest inner
 * ones with writeParcelable and readParcelable. Creators rebuild instances through those
 * constructors. Every write and create method defers to the PatchProxy hook first and returns its
 * outcome when the hook reports the call as supported.
 */
package com.minofen.policy.list.newversion.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class NewPaperMailQueryInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaperMailQueryDto result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11962, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields go first and result second, which matches the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // A null result is allowed here and reads back as null.
        dest.writeParcelable(this.result, flags);
    }

    public NewPaperMailQueryInfo() {
    }

    public NewPaperMailQueryInfo(Parcel in) {
        super(in);
        // The nested class loader lets readParcelable resolve the class name that writeParcelable
        // stored.
        this.result = in.readParcelable(PaperMailQueryDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewPaperMailQueryInfo> CREATOR = new Parcelable.Creator<NewPaperMailQueryInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public NewPaperMailQueryInfo createFromParcel(Parcel source) {
            // When the hook handles creation, its result is cast and returned; otherwise the
            // Parcel constructor rebuilds the object.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11963, new Class[]{Parcel.class}, NewPaperMailQueryInfo.class);
            if (proxyResult.isSupported) {
                return (NewPaperMailQueryInfo) proxyResult.result;
            }
            return new NewPaperMailQueryInfo(source);
        }

        @Override
        public NewPaperMailQueryInfo[] newArray(int size) {
            return new NewPaperMailQueryInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public static class PaperMailQueryDto implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String mailed;

        public PaperMailDetail applyRecord;

        public PaperMailQueryDto() {
        }

        /**
         * Reads mailed before applyRecord, the same order writeToParcel uses; the record comes
         * back null if it was written as null.
         */
        public PaperMailQueryDto(Parcel in) {
            this.mailed = in.readString();
            this.applyRecord = in.readParcelable(PaperMailDetail.class.getClassLoader());
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11966, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.mailed);
            // The container's flags are passed down so the nested record is written with the same
            // flags.
            dest.writeParcelable(this.applyRecord, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaperMailQueryDto> CREATOR = new Creator<PaperMailQueryDto>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public PaperMailQueryDto createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11967, new Class[]{Parcel.class}, PaperMailQueryDto.class);
                if (proxyResult.isSupported) {
                    return (PaperMailQueryDto) proxyResult.result;
                }
                return new PaperMailQueryDto(source);
            }

            @Override
            public PaperMailQueryDto[] newArray(int size) {
                return new PaperMailQueryDto[size];
            }
        };
    }

    /**
     * Seven nullable string fields, written and read in declaration order.
     */
    public static class PaperMailDetail implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String policyNo;

        public String receiveAddress;

        public String applicant;

        public String addressee;

        public String applicantPhone;

        public String addresseePhone;

        public String mailTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11964, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }

            // These seven writes define the parcel layout, so adding a field means adding it at
            // the same position in the Parcel constructor.
            dest.writeString(this.policyNo);
            dest.writeString(this.receiveAddress);
            dest.writeString(this.applicant);
            dest.writeString(this.addressee);
            dest.writeString(this.applicantPhone);
            dest.writeString(this.addresseePhone);
            dest.writeString(this.mailTime);
        }

        public PaperMailDetail() {
        }

        public PaperMailDetail(Parcel in) {
            // A Parcel holds no field names, so reads must follow the exact sequence of the
            // writes; reading addressee before applicant, for example, would swap the two values.
            this.policyNo = in.readString();
            this.receiveAddress = in.readString();
            this.applicant = in.readString();
            this.addressee = in.readString();
            this.applicantPhone = in.readString();
            this.addresseePhone = in.readString();
            this.mailTime = in.readString();
        }

        public static final Creator<PaperMailDetail> CREATOR = new Creator<PaperMailDetail>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PaperMailDetail createFromParcel(Parcel source) {
                // The hook result, when supported, replaces normal construction from the parcel.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11965, new Class[]{Parcel.class}, PaperMailDetail.class);
                if (proxyResult.isSupported) {
                    return (PaperMailDetail) proxyResult.result;
                }
                return new PaperMailDetail(source);
            }

            @Override
            public PaperMailDetail[] newArray(int size) {
                return new PaperMailDetail[size];
            }
        };
    }
}
