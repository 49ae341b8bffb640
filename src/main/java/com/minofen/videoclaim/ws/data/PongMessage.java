/*
 * Defines the "userPong" message, which has no payload. It extends WsMessage without a type
 * argument, getContent returns null, and nothing is written to or read from a Parcel. getCommand
 * and toString both report the same command name.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.ws.WsMessage;

/**
 * Extends the raw WsMessage type, so getContent is typed as Object rather than a specific payload
 * class.
 */
public class PongMessage extends WsMessage {
    public static final Parcelable.Creator<PongMessage> CREATOR = new MessageCreator();
    public static ChangeQuickRedirect changeQuickRedirect;

    static class MessageCreator implements Parcelable.Creator<PongMessage> {
        public static ChangeQuickRedirect changeQuickRedirect;

        MessageCreator() {
        }

        public PongMessage createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 21894, new Class[]{Parcel.class}, PongMessage.class);
            return proxy.isSupported ? (PongMessage) proxy.result : new PongMessage(parcel);
        }

        public PongMessage[] newArray(int size) {
            return new PongMessage[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getCommand() {
        return "userPong";
    }

    /**
     * Returns null directly with no PatchProxy check, so callers must handle a null payload for
     * this message.
     */
    public Object getContent() {
        return null;
    }

    public String toString() {
        return "userPong";
    }

    /**
     * Empty, like the Parcel constructor, so a round trip keeps only the fixed command name.
     */
    public void writeToParcel(Parcel dest, int flags) {
    }

    public PongMessage() {
    }

    public PongMessage(Parcel source) {
    }
}
