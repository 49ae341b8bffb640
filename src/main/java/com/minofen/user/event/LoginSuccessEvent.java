/*
 * A parcelable event holding one isNewRegister flag, packed into a single byte. writeToParcel
 * emits 1 for true or 0 for false. The Parcel constructor maps any nonzero byte back to true. The
 * writer and the creator both consult PatchProxy first and skip their own body when it reports the
 * call as handled.
 */
package com.minofen.user.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoginSuccessEvent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isNewRegister;

    public static final Creator<LoginSuccessEvent> CREATOR = new Creator<LoginSuccessEvent>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LoginSuccessEvent createFromParcel(Parcel source) {
            // Returns the patch's object when PatchProxy supports the call; otherwise it reads the
            // event from the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 17789,
                    new Class[]{Parcel.class}, LoginSuccessEvent.class);
            if (result.isSupported) {
                return (LoginSuccessEvent) result.result;
            }
            return new LoginSuccessEvent(source);
        }

        @Override
        public LoginSuccessEvent[] newArray(int size) {
            return new LoginSuccessEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 17788,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Only this one byte is written, and the Parcel constructor below reads exactly one byte
        // back.
        dest.writeByte(this.isNewRegister ? (byte) 1 : (byte) 0);
    }

    public LoginSuccessEvent() {
    }

    public LoginSuccessEvent(Parcel in) {
        this.isNewRegister = in.readByte() != 0;
    }
}
