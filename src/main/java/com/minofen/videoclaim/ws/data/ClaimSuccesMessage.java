/*
 * Describes the "paySuccess" message, whose payload carries a single calcLossAmt string. The
 * content class writes and reads that one string through a Parcel. The message class's own parcel
 * methods move no fields.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.videoclaim.ws.WsMessage;

public class ClaimSuccesMessage extends WsMessage<ClaimSuccesMessage.ClaimSuccessContent> implements Parcelable {

    @Override
    public String getCommand() {
        // The literal here matches the one that toString returns.
        return "paySuccess";
    }

    public static class ClaimSuccessContent implements Parcelable {

        /**
         * A nullable string with no numeric checks; writeString and readString carry null across
         * unchanged.
         */
        public String calcLossAmt;

        public ClaimSuccessContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // With only one field there is no order to match, but any field added later must be
            // written here and read in the Parcel constructor in the same order.
            dest.writeString(this.calcLossAmt);
        }

        public ClaimSuccessContent(Parcel in) {
            this.calcLossAmt = in.readString();
        }

        /**
         * Android uses this creator to rebuild the content from a Parcel; newArray returns an
         * array of the given size with every slot null.
         */
        public static final Creator<ClaimSuccessContent> CREATOR = new Creator<ClaimSuccessContent>() {
            @Override
            public ClaimSuccessContent createFromParcel(Parcel source) {
                return new ClaimSuccessContent(source);
            }

            @Override
            public ClaimSuccessContent[] newArray(int size) {
                return new ClaimSuccessContent[size];
            }
        };
    }

    @Override
    public ClaimSuccessContent getContent() {
        // Each call builds a new ClaimSuccessContent whose calcLossAmt is null.
        return new ClaimSuccessContent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ClaimSuccesMessage() {
    }

    public ClaimSuccesMessage(Parcel in) {
    }

    public static final Creator<ClaimSuccesMessage> CREATOR = new Creator<ClaimSuccesMessage>() {
        @Override
        public ClaimSuccesMessage createFromParcel(Parcel source) {
            return new ClaimSuccesMessage(source);
        }

        @Override
        public ClaimSuccesMessage[] newArray(int size) {
            return new ClaimSuccesMessage[size];
        }
    };

    @Override
    public String toString() {
        // Returns the same literal as getCommand, so logs show the command name.
        return "paySuccess";
    }
}
