/*
 * Extends the shared response base with one ZXVideoDto result and carries both through a Parcel.
 * The base class's fields are written and read first, then the result as a self-describing
 * Parcelable, so the base part must come first on both sides. The Parcel constructor uses
 * ZXVideoDto's class loader to resolve the stored class. Creation from a Parcel runs through
 * create, which PatchProxy can pre-empt.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;

public class HLArtDetailResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ZXVideoDto result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2986, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields go first so that the Parcel constructor's super(in) can read them before the
        // result.
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name along with the data. A null result is written as
        // a null marker and read back as null.
        dest.writeParcelable(this.result, flags);
    }

    public HLArtDetailResponse() {
    }

    public HLArtDetailResponse(Parcel in) {
        super(in);
        // The loader must be able to find the class that was written, and the cast requires that
        // class to be a ZXVideoDto.
        this.result = (ZXVideoDto) in.readParcelable(ZXVideoDto.class.getClassLoader());
    }

    public static final Creator<HLArtDetailResponse> CREATOR = new Creator<HLArtDetailResponse>() {

        public HLArtDetailResponse create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2987, new Class[]{Parcel.class}, HLArtDetailResponse.class);
            if (proxyResult.isSupported) {
                return (HLArtDetailResponse) proxyResult.result;
            }
            // Only reached when PatchProxy did not supply a result.
            return new HLArtDetailResponse(in);
        }

        public HLArtDetailResponse[] createArray(int size) {
            return new HLArtDetailResponse[size];
        }


        @Override
        public HLArtDetailResponse createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public HLArtDetailResponse[] newArray(int size) {
            return createArray(size);
        }
    };
}
