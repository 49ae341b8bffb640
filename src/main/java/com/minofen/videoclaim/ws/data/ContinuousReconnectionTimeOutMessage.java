/*
 * Defines the "reconnectTimeout" message, whose payload TimeContent carries a single time string.
 * The outer message parcels nothing of its own: its writeToParcel and Parcel constructor are both
 * empty. Only TimeContent writes and reads a field. Unless a Robust patch answers the call,
 * getContent hands back a fresh TimeContent instead of any stored value.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

public class ContinuousReconnectionTimeOutMessage extends WsMessage<ContinuousReconnectionTimeOutMessage.TimeContent> {
    public static final Parcelable.Creator<ContinuousReconnectionTimeOutMessage> CREATOR = new MessageCreator();
    public static ChangeQuickRedirect changeQuickRedirect;

    static class MessageCreator implements Parcelable.Creator<ContinuousReconnectionTimeOutMessage> {
        public static ChangeQuickRedirect changeQuickRedirect;

        MessageCreator() {
        }

        public ContinuousReconnectionTimeOutMessage createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21876, new Class[]{Parcel.class}, ContinuousReconnectionTimeOutMessage.class);
            return proxy.isSupported ? (ContinuousReconnectionTimeOutMessage) proxy.result : new ContinuousReconnectionTimeOutMessage(parcel);
        }

        public ContinuousReconnectionTimeOutMessage[] newArray(int size) {
            return new ContinuousReconnectionTimeOutMessage[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getCommand() {
        return "reconnectTimeout";
    }

    /**
     * Each call builds a new TimeContent whose time is null, so nothing set on the returned object
     * stays with the message.
     */
    public TimeContent getContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21875, new Class[0], TimeContent.class);
        return proxy.isSupported ? (TimeContent) proxy.result : new TimeContent();
    }

    public String toString() {
        return "reconnectTimeout";
    }

    /**
     * Empty, and paired with a Parcel constructor that reads nothing, so a message rebuilt from a
     * Parcel carries only its fixed command name.
     */
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static class TimeContent implements Parcelable {
        public static final Parcelable.Creator<TimeContent> CREATOR = new TimeContentCreator();
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Package-private with no accessor, so only code in this package can set or read it.
         * writeString and readString both accept null, so an unset time survives a round trip as
         * null.
         */
        String time;

        static class TimeContentCreator implements Parcelable.Creator<TimeContent> {
            public static ChangeQuickRedirect changeQuickRedirect;

            TimeContentCreator() {
            }

            public TimeContent createFromParcel(Parcel parcel) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21878, new Class[]{Parcel.class}, TimeContent.class);
                return proxy.isSupported ? (TimeContent) proxy.result : new TimeContent(parcel);
            }

            public TimeContent[] newArray(int size) {
                return new TimeContent[size];
            }
        }

        public TimeContent() {
        }

        /**
         * Reads the one string that writeToParcel writes; any new field needs a read and a write
         * at the same position in both methods.
         */
        public TimeContent(Parcel source) {
            this.time = source.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // A patch that handles the call replaces the default write entirely.
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 21877, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(this.time);
            }
        }
    }

    public ContinuousReconnectionTimeOutMessage() {
    }

    public ContinuousReconnectionTimeOutMessage(Parcel source) {
    }
}
