/*
 * Wraps a single long body id and parcels it with writeLong and readLong. CREATOR builds objects
 * through the Parcel constructor unless a Robust patch, consulted through PatchProxy, returns one
 * first.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BodyId implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Defaults to 0 when the empty constructor is used.
     */
    public long bodyId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8471, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The only value written, so the Parcel constructor must read exactly one long.
        dest.writeLong(this.bodyId);
    }

    public BodyId() {
    }

    public BodyId(Parcel in) {
        this.bodyId = in.readLong();
    }

    /**
     * Uses the Creator type imported through Parcelable, written here without the Parcelable
     * prefix. create does the building, and createArray sizes the arrays.
     */
    public static final Creator<BodyId> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BodyId create(Parcel parcel) {
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8472, new Class[]{Parcel.class}, BodyId.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (BodyId) ((PatchProxyResult) proxy).result;
            }
            // Reached only when no patch supplies the object.
            return new BodyId(parcel);
        }

        public BodyId[] createArray(int size) {
            return new BodyId[size];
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
