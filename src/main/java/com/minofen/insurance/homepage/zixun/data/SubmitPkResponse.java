/*
 * Wraps a SubmitPkResult inside a ResponseBase and carries it across a Parcel. The base fields are
 * written and read first. The result follows as a Java-serialized object rather than a Parcelable,
 * so SubmitPkResult must be Serializable. CREATOR builds instances through the Parcel constructor.
 * writeToParcel and createTyped each let Robust's PatchProxy take the call when a patch supports
 * it.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class SubmitPkResponse extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public SubmitPkResult result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5176,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SubmitPkResponse() {
    }

    public SubmitPkResponse(Parcel in) {
        super(in);
        // readSerializable returns null when a null result was written, so the cast and the field
        // can hold null after unparcelling.
        this.result = (SubmitPkResult) in.readSerializable();
    }

    public static final Parcelable.Creator<SubmitPkResponse> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SubmitPkResponse createTyped(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5177,
                    new Class[]{Parcel.class}, SubmitPkResponse.class);
            if (proxyResult.isSupported) {
                return (SubmitPkResponse) proxyResult.result;
            }
            return new SubmitPkResponse(in);
        }

        public SubmitPkResponse[] newTypedArray(int size) {
            return new SubmitPkResponse[size];
        }


        @Override
        public Object createFromParcel(Parcel in) {
            return createTyped(in);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
