/*
 * Wraps the run init result, runner data plus weather, so it can pass between Android components
 * as a Parcelable. writeToParcel writes the ResponseBase part and then result as one serialized
 * object, and the Parcel constructor, used by CREATOR, reads them back in that order.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class RunInitResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RunInitResult result;


    @Override public int describeContents() {
        return 0;
    }

    /**
     * If the patch proxy reports the call as supported, the body is skipped and nothing is written
     * here.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6850, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }

    public RunInitResponse() {
    }

    public RunInitResponse(Parcel in) {
        super(in);
        // Deserialization rebuilds result together with its nested runUser and weather objects;
        // the cast expects a RunInitResult.
        this.result = (RunInitResult) in.readSerializable();
    }

    public static final Parcelable.Creator<RunInitResponse> CREATOR = new Parcelable.Creator<RunInitResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public RunInitResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6851, new Class[]{Parcel.class}, RunInitResponse.class);
            if (result.isSupported) {
                return (RunInitResponse) result.result;
            }
            return new RunInitResponse(source);
        }

        @Override public RunInitResponse[] newArray(int size) {
            return new RunInitResponse[size];
        }
    };
}
