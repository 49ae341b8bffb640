/*
 * Adds a list of ZXVideoDto results to the shared response base and carries both through a Parcel.
 * The base part goes first, then the list as a typed list. A typed list stores a count and each
 * element's own fields but no class names, so reading it needs ZXVideoDto.CREATOR. The Parcel
 * constructor mirrors that order. createFromParcel calls create, where PatchProxy may return an
 * object instead.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.homepage.zixun.data.ZXVideoDto;

import java.util.ArrayList;

public class HLExpandArtResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<ZXVideoDto> result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2988, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 count and comes back as null. An empty list comes back as
        // an empty ArrayList.
        dest.writeTypedList(this.result);
    }

    public HLExpandArtResponse() {
    }

    public HLExpandArtResponse(Parcel in) {
        super(in);
        // ZXVideoDto.CREATOR rebuilds each element, so the list holds new objects, not the ones
        // that were written.
        this.result = in.createTypedArrayList(ZXVideoDto.CREATOR);
    }

    public static final Creator<HLExpandArtResponse> CREATOR = new Creator<HLExpandArtResponse>() {

        public HLExpandArtResponse create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2989, new Class[]{Parcel.class}, HLExpandArtResponse.class);
            if (proxyResult.isSupported) {
                return (HLExpandArtResponse) proxyResult.result;
            }
            return new HLExpandArtResponse(in);
        }

        public HLExpandArtResponse[] createArray(int size) {
            return new HLExpandArtResponse[size];
        }


        @Override
        public HLExpandArtResponse createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public HLExpandArtResponse[] newArray(int size) {
            return createArray(size);
        }
    };
}
