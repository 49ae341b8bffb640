/*
 * Carries the new-runner reward result of a network response across Android parcels. writeToParcel
 * lets ResponseBase write its part first and then appends result through Java serialization; the
 * Parcel constructor reads in that same order, and CREATOR builds instances through that
 * constructor.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class NewRunnerRewardResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewRunnerRewardResult result;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The super call must stay first: the Parcel constructor calls super(in) before
     * readSerializable, so reordering either side would misread the data.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6846, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }

    public NewRunnerRewardResponse() {
    }

    public NewRunnerRewardResponse(Parcel in) {
        super(in);
        // The cast assumes the serialized object is a NewRunnerRewardResult, as writeToParcel
        // wrote it; any other object here would throw ClassCastException.
        this.result = (NewRunnerRewardResult) in.readSerializable();
    }

    public static final Parcelable.Creator<NewRunnerRewardResponse> CREATOR = new Parcelable.Creator<NewRunnerRewardResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public NewRunnerRewardResponse createFromParcel(Parcel source) {
            // When the proxy reports the call as supported, its result is returned instead of a
            // fresh instance.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6847, new Class[]{Parcel.class}, NewRunnerRewardResponse.class);
            if (result.isSupported) {
                return (NewRunnerRewardResponse) result.result;
            }
            return new NewRunnerRewardResponse(source);
        }

        @Override public NewRunnerRewardResponse[] newArray(int size) {
            return new NewRunnerRewardResponse[size];
        }
    };
}
