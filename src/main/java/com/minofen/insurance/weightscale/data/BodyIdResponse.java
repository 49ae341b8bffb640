/*
 * Carries a reply whose payload is a BodyId, as a ResponseBase subclass. writeToParcel writes the
 * base fields, then the nested BodyId. The Parcel constructor reads them in the same order,
 * starting with super(in). CREATOR builds objects through that constructor unless a Robust patch
 * claims the call.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class BodyIdResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A null result is written as null and read back as null.
     */
    public BodyId result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a Robust patch reports the call as supported, the base and result writes below do not
        // run.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8473, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This must stay ahead of the result write, to match the super(in) that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public BodyIdResponse() {
    }

    public BodyIdResponse(Parcel in) {
        super(in);
        // BodyId's class loader lets the nested object be created while reading.
        this.result = in.readParcelable(BodyId.class.getClassLoader());
    }

    public static final Parcelable.Creator<BodyIdResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BodyIdResponse create(Parcel parcel) {
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8474, new Class[]{Parcel.class}, BodyIdResponse.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (BodyIdResponse) ((PatchProxyResult) proxy).result;
            }
            // Builds the object from the Parcel when no patch supplies one.
            return new BodyIdResponse(parcel);
        }

        public BodyIdResponse[] createArray(int size) {
            return new BodyIdResponse[size];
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
