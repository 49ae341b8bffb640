/*
 * Carries the answer to an add-goal request as a ResponseBase subclass whose one payload is an
 * AddGoalResult, and moves it through Android Parcels. writeToParcel lets ResponseBase write its
 * own fields first and then appends the result. The Parcel constructor reads in that same order,
 * so the two sides must change together. CREATOR rebuilds objects through that constructor, but
 * first asks the Robust PatchProxy whether a patch takes over the call.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * @class 添加目标
 */
public class AddGoalResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AddGoalResult result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the Robust redirect reports the call as supported, a patch has already done the
        // writing, so the normal body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8461, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields must come before the result, because the Parcel constructor calls
        // super(in) before it reads the result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public AddGoalResponse() {
    }

    public AddGoalResponse(Parcel in) {
        super(in);
        // AddGoalResult's class loader lets the nested object be found. A null result is written
        // as null and reads back as null.
        this.result = in.readParcelable(AddGoalResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddGoalResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AddGoalResponse create(Parcel parcel) {
            // A patch can return a ready object here. Otherwise the Parcel constructor does the
            // reading.
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8462, new Class[]{Parcel.class}, AddGoalResponse.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (AddGoalResponse) ((PatchProxyResult) proxy).result;
            }
            return new AddGoalResponse(parcel);
        }

        public AddGoalResponse[] createArray(int size) {
            return new AddGoalResponse[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            // The raw Creator type makes this return Object. The call simply forwards to the typed
            // create method.
            return create(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };
}
