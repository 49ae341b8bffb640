/*
 * Carries a single int count with dataTime and the ResponseBase fields, and passes them through an
 * Android Parcel. Both sides handle the superclass part first, then the int, then the string. The
 * creator calls the Parcel constructor unless PatchProxy reports a supported result, which is
 * returned in its place.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 未读消息的数量
 *
 */
public class UnReadMsgCountResponse extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Being a plain int, an unset count is 0 by default and passes through the Parcel as 0, never
     * as null.
     */
    public int data;
    public String dataTime;

    public static final Parcelable.Creator<UnReadMsgCountResponse> CREATOR = new Parcelable.Creator<UnReadMsgCountResponse>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UnReadMsgCountResponse createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public UnReadMsgCountResponse[] newArray(int size) {
            return createArray(size);
        }

        public UnReadMsgCountResponse create(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2311, new Class[]{Parcel.class}, UnReadMsgCountResponse.class);
            if (proxyResult.isSupported) {
                return (UnReadMsgCountResponse) proxyResult.result;
            }
            return new UnReadMsgCountResponse(source);
        }

        public UnReadMsgCountResponse[] createArray(int size) {
            return new UnReadMsgCountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported PatchProxy result ends the method before even the superclass fields are
        // written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2310, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeInt(data);
        dest.writeString(dataTime);
    }

    public UnReadMsgCountResponse() {
    }

    public UnReadMsgCountResponse(Parcel in) {
        // Must run before the reads below, because writeToParcel put the superclass data at the
        // start of the Parcel.
        super(in);
        data = in.readInt();
        dataTime = in.readString();
    }
}
