/*
 * Defines a WsMessage subtype with no payload type. Its command and content are both null, and its
 * parcel methods move no data.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;

import com.minofen.videoclaim.ws.WsMessage;

/**
 * WsMessage is used as a raw type here, so getContent returns a plain Object.
 */
public class CommondMessage extends WsMessage {
    @Override
    public String getCommand() {
        return null;
    }

    @Override
    public Object getContent() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    public CommondMessage() {
    }

    public CommondMessage(Parcel in) {
    }

    /**
     * Android uses this creator to rebuild the message from a Parcel; the Parcel constructor reads
     * nothing from it.
     */
    public static final Creator<CommondMessage> CREATOR = new Creator<CommondMessage>() {
        @Override
        public CommondMessage createFromParcel(Parcel source) {
            return new CommondMessage(source);
        }

        @Override
        public CommondMessage[] newArray(int size) {
            return new CommondMessage[size];
        }
    };

    @Override
    public String toString() {
        return null;
    }
}
