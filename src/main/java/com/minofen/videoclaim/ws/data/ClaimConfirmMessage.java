/*
 * Describes the "confirmClaim" message, whose payload holds a claim amount and an increase amount
 * as strings. The content class writes both fields to a Parcel and reads them back in the same
 * order. The message class itself writes and reads no fields, so only the content class moves data
 * through a Parcel.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.videoclaim.ws.WsMessage;

public class ClaimConfirmMessage extends WsMessage<ClaimConfirmMessage.ClaimConfirmContent> implements Parcelable {

    @Override
    public String getCommand() {
        // This is the command literal that WsMessage callers read through getCommand.
        return "confirmClaim";
    }


    public static class ClaimConfirmContent implements Parcelable {

        /**
         * Amounts are kept as text, so this class does no numeric parsing or rounding.
         */
        public String claimAmt;
        public String incrAmt;

        public ClaimConfirmContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // claimAmt must be written before incrAmt because the Parcel constructor reads them in
            // that order; reversing one side swaps the two amounts.
            dest.writeString(this.claimAmt);
            dest.writeString(this.incrAmt);
        }

        /**
         * Reads back the two strings in the order writeToParcel wrote them.
         */
        public ClaimConfirmContent(Parcel in) {
            this.claimAmt = in.readString();
            this.incrAmt = in.readString();
        }

        public static final Creator<ClaimConfirmContent> CREATOR = new Creator<ClaimConfirmContent>() {
            @Override
            public ClaimConfirmContent createFromParcel(Parcel source) {
                return new ClaimConfirmContent(source);
            }

            @Override
            public ClaimConfirmContent[] newArray(int size) {
                return new ClaimConfirmContent[size];
            }
        };
    }

    @Override
    public String toString() {
        return null;
    }

    @Override
    public ClaimConfirmContent getContent() {
        // Each call builds a new, empty ClaimConfirmContent with both amounts null.
        return new ClaimConfirmContent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ClaimConfirmMessage() {
    }

    public ClaimConfirmMessage(Parcel in) {
    }

    public static final Creator<ClaimConfirmMessage> CREATOR = new Creator<ClaimConfirmMessage>() {
        @Override
        public ClaimConfirmMessage createFromParcel(Parcel source) {
            return new ClaimConfirmMessage(source);
        }

        @Override
        public ClaimConfirmMessage[] newArray(int size) {
            return new ClaimConfirmMessage[size];
        }
    };
}
