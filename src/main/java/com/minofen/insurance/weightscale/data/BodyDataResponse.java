/*
 * Carries a body-data reply as a ResponseBase subclass. The payload is a BleDataDetail plus a long
 * time value. writeToParcel writes the base fields, then result, then systemCurrentTime. The
 * Parcel constructor mirrors that order, starting with super(in). CREATOR uses that constructor
 * unless a Robust patch returns an object first.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class BodyDataResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BleDataDetail result;
    /**
     * Written with writeLong and placed after result. It is 0 on an object built with the empty
     * constructor.
     */
    public long systemCurrentTime; //当前时间

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported Robust patch result means the patch has handled the write, so the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8469, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields go first, since the reading side calls super(in) before touching result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
        // The time is written after the nested detail, so it must also be read after it.
        dest.writeLong(this.systemCurrentTime);
    }

    public BodyDataResponse() {
    }

    public BodyDataResponse(Parcel in) {
        super(in);
        // The nested BleDataDetail is rebuilt through its own CREATOR, found with its class
        // loader.
        this.result = in.readParcelable(BleDataDetail.class.getClassLoader());
        this.systemCurrentTime = in.readLong();
    }

    public static final Parcelable.Creator<BodyDataResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BodyDataResponse create(Parcel parcel) {
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8470, new Class[]{Parcel.class}, BodyDataResponse.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (BodyDataResponse) ((PatchProxyResult) proxy).result;
            }
            // Builds the object from the Parcel when no patch claims the call.
            return new BodyDataResponse(parcel);
        }

        public BodyDataResponse[] createArray(int size) {
            return new BodyDataResponse[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };
}
