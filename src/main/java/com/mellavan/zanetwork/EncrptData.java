/*
 * Mutable holder for four strings (a unique key, a secret key, its version and a timestamp) that
 * can cross Android component boundaries as a Parcelable.
 */
package com.mellavan.zanetwork;

import android.os.Parcel;
import android.os.Parcelable;

public class EncrptData implements Parcelable {
    public String uniqueKey;
    public String secretKey;
    public String secretKeyVersion;
    public String timestamp;

    /**
     * Leaves every field null for callers to assign directly.
     */
    public EncrptData () {
    }

    @Override
    public void writeToParcel ( Parcel dest, int flags ) {
        dest.writeString ( this.uniqueKey );
        dest.writeString ( this.secretKey );
        dest.writeString ( this.secretKeyVersion );
        dest.writeString ( this.timestamp );
    }

    @Override
    public int describeContents () {
        return 0;
    }

    public static final Creator<EncrptData> CREATOR = new Creator<EncrptData> ( ) {
        @Override
        public EncrptData createFromParcel ( Parcel source ) {
            return this.createEntity ( source );
        }

        @Override
        public EncrptData[] newArray ( int size ) {
            return this.createEntities ( size );
        }

        public EncrptData createEntity ( Parcel source ) {
            return new EncrptData ( source );
        }

        public EncrptData[] createEntities ( int size ) {
            return new EncrptData[size];
        }
    };

    /**
     * Reached only through CREATOR.createFromParcel.
     */
    protected EncrptData ( Parcel in ) {
        this.uniqueKey = in.readString ( );
        this.secretKey = in.readString ( );
        this.secretKeyVersion = in.readString ( );
        this.timestamp = in.readString ( );
    }
}
