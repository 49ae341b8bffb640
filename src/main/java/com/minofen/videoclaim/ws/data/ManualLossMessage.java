/*
 * Defines the "manualLoss" message, whose payload ManualLossContent holds a name string and a
 * phone string. The outer message writes and reads nothing when parcelled. ManualLossContent
 * round-trips its two fields in a fixed order. Unless a Robust patch answers the call, getContent
 * returns a new ManualLossContent on every call rather than any stored payload.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

public class ManualLossMessage extends WsMessage<ManualLossMessage.ManualLossContent> implements Parcelable {
    public static final Parcelable.Creator<ManualLossMessage> CREATOR = new MessageCreator();
    public static ChangeQuickRedirect changeQuickRedirect;

    static class MessageCreator implements Parcelable.Creator<ManualLossMessage> {
        public static ChangeQuickRedirect changeQuickRedirect;

        MessageCreator() {
        }

        public ManualLossMessage createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21880, new Class[]{Parcel.class}, ManualLossMessage.class);
            return proxy.isSupported ? (ManualLossMessage) proxy.result : new ManualLossMessage(parcel);
        }

        public ManualLossMessage[] newArray(int size) {
            return new ManualLossMessage[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getCommand() {
        return "manualLoss";
    }

    /**
     * The default result is a new object with name and phone both null, so values set on it are
     * not kept by the message.
     */
    public ManualLossContent getContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21879, new Class[0], ManualLossContent.class);
        return proxy.isSupported ? (ManualLossContent) proxy.result : new ManualLossContent();
    }

    public String toString() {
        return "manualLoss";
    }

    public static class ManualLossContent implements Parcelable {
        public static final Parcelable.Creator<ManualLossContent> CREATOR = new ContentCreator();
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String phone;

        static class ContentCreator implements Parcelable.Creator<ManualLossContent> {
            public static ChangeQuickRedirect changeQuickRedirect;

            ContentCreator() {
            }

            public ManualLossContent createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21882, new Class[]{Parcel.class}, ManualLossContent.class);
                return proxy.isSupported ? (ManualLossContent) proxy.result : new ManualLossContent(parcel);
            }

            public ManualLossContent[] newArray(int size) {
                return new ManualLossContent[size];
            }
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes name first and phone second. The Parcel constructor reads them back in that same
         * order, so a value written with name "n" and phone "p" is restored unchanged.
         */
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 21881, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(this.name);
                dest.writeString(this.phone);
            }
        }

        public ManualLossContent() {
        }

        /**
         * Must mirror writeToParcel. Reading phone first would swap the two values, turning name
         * "n" and phone "p" into name "p" and phone "n".
         */
        public ManualLossContent(Parcel source) {
            this.name = source.readString();
            this.phone = source.readString();
        }
    }

    /**
     * Empty, in step with the Parcel constructor below, which also ignores its source.
     */
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ManualLossMessage() {
    }

    /**
     * Reads nothing, so a message recreated from a Parcel has only its fixed command name.
     */
    public ManualLossMessage(Parcel source) {
    }
}
