/*
 * Holds the id of a goal that was just added, and parcels it as a single int. writeToParcel writes
 * goalId and the Parcel constructor reads it back. CREATOR builds objects through that constructor
 * unless a Robust patch, checked first through PatchProxy, supplies one.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AddGoalResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 0 when an object is made with the empty constructor.
     */
    public int goalId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8463, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one int is written, so the Parcel constructor must read exactly one int. Any new
        // field has to go in the same place on both sides.
        dest.writeInt(this.goalId);
    }

    public AddGoalResult() {
    }

    public AddGoalResult(Parcel in) {
        this.goalId = in.readInt();
    }

    public static final Parcelable.Creator<AddGoalResult> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AddGoalResult create(Parcel parcel) {
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8464, new Class[]{Parcel.class}, AddGoalResult.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (AddGoalResult) ((PatchProxyResult) proxy).result;
            }
            // Reached only when no patch claims the call. It reads the single int back into
            // goalId.
            return new AddGoalResult(parcel);
        }

        public AddGoalResult[] createArray(int size) {
            return new AddGoalResult[size];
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
