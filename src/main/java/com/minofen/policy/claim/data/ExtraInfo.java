/*
 * A Parcelable pair of strings, carLicence and orderNo, that writeToParcel writes and the private
 * constructor reads in that same order.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExtraInfo implements Parcelable {
    /**
     * Rebuilds instances from a Parcel unless a PatchProxy redirect supplies the object instead.
     */
    public static final Parcelable.Creator<ExtraInfo> CREATOR = new Parcelable.Creator<ExtraInfo>() {
        public ExtraInfo createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 9704, new Class[]{Parcel.class}, ExtraInfo.class)) {
                return (ExtraInfo) PatchProxy.accessDispatch(new Object[]{in}, this,
                        changeQuickRedirect, false, 9704, new Class[]{Parcel.class}, ExtraInfo.class);
            }
            return new ExtraInfo(in);
        }

        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }

    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public String carLicence;
    public String orderNo;

    /**
     * The only constructor is private and reads from a Parcel, so other classes get instances
     * through CREATOR rather than new. Either string may come back null.
     */
    private ExtraInfo(Parcel in) {
        carLicence = in.readString();
        orderNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With an active redirect, PatchProxy performs the write and the two strings below are not
        // written here.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9703, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9703, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // carLicence first, then orderNo, mirroring the constructor. Swapping only one side would
        // exchange the two values.
        dest.writeString(carLicence);
        dest.writeString(orderNo);
    }

}
