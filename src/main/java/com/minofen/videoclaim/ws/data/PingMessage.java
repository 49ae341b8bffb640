/*
 * Defines the "ping" message with a String payload type. It parcels nothing: writeToParcel and the
 * Parcel constructor are both empty. getContent returns a new empty string unless a Robust patch
 * answers. Its toString returns null instead of the command name.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

public class PingMessage extends WsMessage<String> implements Parcelable {
    public static final Parcelable.Creator<PingMessage> CREATOR = new MessageCreator();
    public static ChangeQuickRedirect changeQuickRedirect;

    static class MessageCreator implements Parcelable.Creator<PingMessage> {
        public static ChangeQuickRedirect changeQuickRedirect;

        MessageCreator() {
        }

        public PingMessage createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21893, new Class[]{Parcel.class}, PingMessage.class);
            return proxy.isSupported ? (PingMessage) proxy.result : new PingMessage(parcel);
        }

        public PingMessage[] newArray(int size) {
            return new PingMessage[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getCommand() {
        return "ping";
    }

    /**
     * new String() gives a distinct empty string ("") on each call, never null, when no patch
     * handles the call.
     */
    public String getContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21892, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : new String();
    }

    /**
     * Returns null, unlike the sibling messages, which return their command. String concatenation
     * with this object therefore yields the text "null".
     */
    public String toString() {
        return null;
    }

    /**
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    public void writeToParcel(Parcel dest, int flags) {
    }

    public PingMessage() {
    }

    public PingMessage(Parcel source) {
    }
}
