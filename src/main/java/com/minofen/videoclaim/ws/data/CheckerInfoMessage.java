/*
 * Describes the "checkerInfo" message, whose payload is a nested Parcelable that holds a name, a
 * mobile number, latitude, longitude and an address, all as strings. The content class writes its
 * five fields to a Parcel and rebuilds them in the same order through its CREATOR. The outer
 * message's own writeToParcel and Parcel constructor move no fields, so across a Parcel only the
 * content class carries values.
 */
package com.minofen.videoclaim.ws.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.videoclaim.ws.WsMessage;

public class CheckerInfoMessage extends WsMessage<CheckerInfoMessage.CheckerInfoContent> implements Parcelable {

    @Override
    public String getCommand() {
        // This literal names the message type and is what getCommand reports to WsMessage callers.
        return "checkerInfo";
    }


    public static class CheckerInfoContent implements Parcelable {

        public String name;
        public String mobile;
        /**
         * Latitude and longitude stay text here; nothing in this class parses or range-checks
         * them.
         */
        public String latitude;
        public String longitude;
        public String address;

        public CheckerInfoContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel stores values by position, not by name, so this write order must match the
            // reads in the Parcel constructor; swapping two writes would, for example, put the
            // mobile value into name.
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeString(this.latitude);
            dest.writeString(this.longitude);
            dest.writeString(this.address);
        }

        /**
         * Rebuilds content from a Parcel written by writeToParcel, reading the five strings in the
         * same order; a null written for any field reads back as null.
         */
        public CheckerInfoContent(Parcel in) {
            this.name = in.readString();
            this.mobile = in.readString();
            this.latitude = in.readString();
            this.longitude = in.readString();
            this.address = in.readString();
        }

        /**
         * Android uses this creator to unparcel the content class; newArray returns an array of
         * the given size with every slot null.
         */
        public static final Creator<CheckerInfoContent> CREATOR = new Creator<CheckerInfoContent>() {
            @Override
            public CheckerInfoContent createFromParcel(Parcel source) {
                return new CheckerInfoContent(source);
            }

            @Override
            public CheckerInfoContent[] newArray(int size) {
                return new CheckerInfoContent[size];
            }
        };
    }

    @Override
    public CheckerInfoContent getContent() {
        // Each call builds a new CheckerInfoContent whose fields are all null.
        return new CheckerInfoContent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public CheckerInfoMessage() {
    }

    public CheckerInfoMessage(Parcel in) {
    }

    public static final Parcelable.Creator<CheckerInfoMessage> CREATOR = new Parcelable.Creator<CheckerInfoMessage>() {
        @Override
        public CheckerInfoMessage createFromParcel(Parcel source) {
            return new CheckerInfoMessage(source);
        }

        @Override
        public CheckerInfoMessage[] newArray(int size) {
            return new CheckerInfoMessage[size];
        }
    };

    @Override
    public String toString() {
        // Returns the command field inherited from WsMessage, not the literal that getCommand
        // returns.
        return command;
    }
}
