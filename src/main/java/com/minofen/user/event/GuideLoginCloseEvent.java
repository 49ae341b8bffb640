/*
 * An event object that carries one isNewRegister flag and can pass through Android Parcels. The
 * flag is stored as a single byte, 1 for true and 0 for false. The Parcel constructor turns any
 * nonzero byte back into true. Both the writer and the creator first offer the call to PatchProxy
 * and return early when it handles the call.
 */
package com.minofen.user.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuideLoginCloseEvent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isNewRegister;

    public static final Creator<GuideLoginCloseEvent> CREATOR = new Creator<GuideLoginCloseEvent>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GuideLoginCloseEvent createFromParcel(Parcel source) {
            // Builds the event from the Parcel unless PatchProxy returns an object of its own.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 17787,
                    new Class[]{Parcel.class}, GuideLoginCloseEvent.class);
            if (result.isSupported) {
                return (GuideLoginCloseEvent) result.result;
            }
            return new GuideLoginCloseEvent(source);
        }

        @Override
        public GuideLoginCloseEvent[] newArray(int size) {
            return new GuideLoginCloseEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17786,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This byte is the whole payload and the constructor reads exactly one byte. Adding a
        // field means changing both sides in the same order.
        dest.writeByte(this.isNewRegister ? (byte) 1 : (byte) 0);
    }

    public GuideLoginCloseEvent() {
    }

    public GuideLoginCloseEvent(Parcel in) {
        // Any nonzero byte counts as true, so 1 and 255 both give true.
        this.isNewRegister = in.readByte() != 0;
    }
}
