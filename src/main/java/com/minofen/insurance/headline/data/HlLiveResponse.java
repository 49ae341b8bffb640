/*
 * Adds one LiveInfo record to the shared response base and moves both through a Parcel. LiveInfo
 * holds a live session's image, title, code, link, start and end values, a living flag and two
 * counts. The base part is written first and read first. The whole record then travels as one
 * serialized object through writeSerializable and readSerializable. Construction from a Parcel
 * goes through create, where PatchProxy can supply the result.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class HlLiveResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveInfo result;

    /**
     * Carries no Parcel code. Its fields move only as part of the Java serialization of the whole
     * object.
     */
    public class LiveInfo implements Serializable {
        public String appLiveImage;
        public String liveTime;
        public boolean isLiving;
        public String liveTitle;
        public String liveCode;
        public String url;
        public String liveEndTime;
        public int peopleNum;
        public int pvNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2996, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // A null result is stored as a null marker and read back as null.
        dest.writeSerializable(result);
    }

    public HlLiveResponse() {
    }

    public HlLiveResponse(Parcel in) {
        super(in);
        // The cast requires the deserialized object to be a LiveInfo.
        this.result = (LiveInfo) in.readSerializable();
    }

    public static final Creator<HlLiveResponse> CREATOR = new Creator<HlLiveResponse>() {

        public HlLiveResponse create(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2997, new Class[]{Parcel.class}, HlLiveResponse.class);
            if (proxyResult.isSupported) {
                return (HlLiveResponse) proxyResult.result;
            }
            // Only reached when PatchProxy did not supply a result.
            return new HlLiveResponse(in);
        }

        public HlLiveResponse[] createArray(int size) {
            return new HlLiveResponse[size];
        }


        @Override
        public HlLiveResponse createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public HlLiveResponse[] newArray(int size) {
            return createArray(size);
        }
    };
}
