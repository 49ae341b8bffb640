/*
 * Models a paper-mail query result as three nested Parcelable layers: the response adds a
 * PaperMailQueryWrapper, which holds a mailed flag and one PaperMailDetail with seven string
 * fields. Writing walks down the nesting, base class first, and each Creator rebuilds a layer
 * through its Parcel constructor, which reads fields in the same order they were written. Every
 * writeToParcel and readFromParcel first offers the call to PatchProxy, and when that reports it
 * supported, the early return or patched result replaces the normal body.
 */
package com.minofen.policy.list.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class PaperMailQueryResponse extends ResponseBase implements Parcelable {
    /**
     * Each class and each Creator keeps its own static hook field, which is passed to PatchProxy
     * together with the call's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null across a parcel: writeParcelable writes a null marker for it and readParcelable
     * hands back null.
     */
    public PaperMailQueryWrapper data;

    /**
     * Reads what the base class writes followed by the data, so it must stay in step with writeToParcel.
     */
    public PaperMailQueryResponse(Parcel p) {
        super(p);
        // The wrapper's class loader is passed so the nested type can be resolved when the parcel
        // is read, for example in another process.
        data = p.readParcelable(PaperMailQueryWrapper.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // When PatchProxy reports the call supported, nothing is written here, so the parcel
        // content then comes only from the patch.
        if (PatchProxy.proxy(new Object[]{out, flags}, this, changeQuickRedirect, false, 11826, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Base fields go first, matching the super(p) read at the top of the constructor; swapping
        // these two lines would misalign every later read.
        super.writeToParcel(out, flags);
        out.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<PaperMailQueryResponse> CREATOR = new Creator<PaperMailQueryResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PaperMailQueryResponse createFromParcel(Parcel source) {
            // Routed through readFromParcel so the PatchProxy hook can substitute the created
            // object.
            return readFromParcel(source);
        }

        @Override
        public PaperMailQueryResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        public PaperMailQueryResponse readFromParcel(Parcel source) {
            // A supported patch result is cast and returned as is; otherwise the object is built
            // from the parcel at its current position.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11827, new Class[]{Parcel.class}, PaperMailQueryResponse.class);
            if (proxyResult.isSupported) {
                return (PaperMailQueryResponse) proxyResult.result;
            }
            return new PaperMailQueryResponse(source);
        }

        public PaperMailQueryResponse[] newTypedArray(int size) {
            return new PaperMailQueryResponse[size];
        }
    };

    public static class PaperMailQueryWrapper implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String mailed;//是否有纸质保单
        public PaperMailDetail paperPolicyMailDetails;//保单邮寄详情

        /**
         * Reads mailed, then the detail object, the same order writeToParcel uses; adding a field
         * means adding it at the same spot in both.
         */
        public PaperMailQueryWrapper(Parcel source) {
            mailed = source.readString();
            paperPolicyMailDetails = source.readParcelable(PaperMailDetail.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch skips both writes, leaving this layer's part of the parcel to the
            // patch.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 11830, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeString(mailed);
            dest.writeParcelable(paperPolicyMailDetails, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaperMailQueryWrapper> CREATOR = new Creator<PaperMailQueryWrapper>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PaperMailQueryWrapper createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public PaperMailQueryWrapper[] newArray(int size) {
                return newTypedArray(size);
            }

            // Same pattern as the outer Creator: the patched object wins when supported, else the
            // Parcel constructor reads mailed and the detail.
            public PaperMailQueryWrapper readFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11831, new Class[]{Parcel.class}, PaperMailQueryWrapper.class);
                if (proxyResult.isSupported) {
                    return (PaperMailQueryWrapper) proxyResult.result;
                }
                return new PaperMailQueryWrapper(source);
            }

            public PaperMailQueryWrapper[] newTypedArray(int size) {
                return new PaperMailQueryWrapper[size];
            }
        };
    }

    public static class PaperMailDetail implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String policyNo;//保单编号
        public String receiveAddress;//收件地址
        public String applicant;//投保人
        public String addressee;//收件人
        public String applicantPhone;//投保人电话
        public String addresseePhone;//收件人电话
        public String mailTime;//邮寄时间

        /**
         * Reads the seven strings in the order writeToParcel writes them; if a field were inserted
         * after receiveAddress in only the writer, each later read would shift by one, so
         * applicant would get the new value and addressee the applicant.
         */
        public PaperMailDetail(Parcel source) {
            policyNo = source.readString();
            receiveAddress = source.readString();
            applicant = source.readString();
            addressee = source.readString();
            applicantPhone = source.readString();
            addresseePhone = source.readString();
            mailTime = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch skips all seven writes.
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 11828, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeString(policyNo);
            dest.writeString(receiveAddress);
            dest.writeString(applicant);
            dest.writeString(addressee);
            dest.writeString(applicantPhone);
            dest.writeString(addresseePhone);
            dest.writeString(mailTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaperMailDetail> CREATOR = new Creator<PaperMailDetail>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PaperMailDetail createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public PaperMailDetail[] newArray(int size) {
                return newTypedArray(size);
            }

            public PaperMailDetail readFromParcel(Parcel source) {
                // Returns the patched detail when supported; otherwise the seven strings are read
                // from the current parcel position.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11829, new Class[]{Parcel.class}, PaperMailDetail.class);
                if (proxyResult.isSupported) {
                    return (PaperMailDetail) proxyResult.result;
                }
                return new PaperMailDetail(source);
            }

            public PaperMailDetail[] newTypedArray(int size) {
                return new PaperMailDetail[size];
            }
        };
    }
}
