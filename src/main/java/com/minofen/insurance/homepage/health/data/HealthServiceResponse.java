/*
 * A network response wrapper that adds one HealthServiceResult payload to the fields of
 * ResponseBase and can cross a Parcel. The base class's part is written and read first, then the
 * payload, so super calls must stay at the head of both writeToParcel and the Parcel constructor.
 * CREATOR rebuilds instances by passing the Parcel to that constructor.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class HealthServiceResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HealthServiceResult result;

    public HealthServiceResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles the call, neither the base fields nor result are written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4128, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The base fields must come before result, matching the order that super(in) then
        // readParcelable use in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public HealthServiceResponse(Parcel in) {
        // Reads the ResponseBase fields first so the Parcel position is at result when the next
        // line runs.
        super(in);
        // Gives null back if null was written for result.
        this.result = (HealthServiceResult) in.readParcelable(HealthServiceResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HealthServiceResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns the patch's instance when a patch handles the call, otherwise reads a new
        // response from the Parcel.
        public HealthServiceResponse parseFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4129, new Class[]{Parcel.class}, HealthServiceResponse.class);
            if (result.isSupported) {
                return (HealthServiceResponse) result.result;
            }
            return new HealthServiceResponse(source);
        }

        public HealthServiceResponse[] newResponseArray(int size) {
            return new HealthServiceResponse[size];
        }

        @Override
        public Object[] newArray(int size) {
            return this.newResponseArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return this.parseFromParcel(source);
        }
    };
}
