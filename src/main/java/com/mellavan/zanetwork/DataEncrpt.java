/*
 * Lazily created singleton that forwards encryption and decryption to a DataCipher installed
 * through inject; while none is set, it returns the input unchanged. It is also Parcelable,
 * carrying sKey, ivParameter and the IMEI read at construction. A copy rebuilt from a Parcel is a
 * separate object with no cipher, so it passes content through.
 */
package com.mellavan.zanetwork;

import android.os.Parcel;
import android.os.Parcelable;

public class DataEncrpt implements Parcelable, DataCipher {

    private static DataEncrpt instance = null;

    private DataCipher proxy;
    private String sKey = "";
    private String ivParameter = "";
    private String mIMEI = "";

    private DataEncrpt () {
        // This reads AppEnv's context, so AppEnv.init must run before the first getInstance.
        this.mIMEI = PhoneInfoUtils.getIMEI ( AppEnv.INSTANCE.getContext ( ) );
    }

    public static DataEncrpt getInstance () {
        if (instance == null) {
            instance = new DataEncrpt ( );
        }

        return instance;
    }

    /**
     * 注入加解密操作
     */
    public void inject ( DataCipher proxy ) {
        // Replaces any earlier cipher; passing null restores pass-through.
        this.proxy = proxy;
    }

    @Override
    public String appAESEncrypt ( String content, int type ) {
        if (this.proxy != null)
            return this.proxy.appAESEncrypt ( content, type );
        return content;
    }

    @Override
    public String appAESDencrypt ( String content, int type ) {
        if (this.proxy != null)
            return this.proxy.appAESDencrypt ( content, type );
        return content;
    }

    @Override
    public void writeToParcel ( Parcel dest, int flags ) {
        dest.writeString ( this.sKey );
        dest.writeString ( this.ivParameter );
        dest.writeString ( this.mIMEI );
    }

    @Override
    public int describeContents () {
        return 0;
    }

    public static final Creator<DataEncrpt> CREATOR = new Creator<DataEncrpt> ( ) {
        @Override
        public DataEncrpt createFromParcel ( Parcel source ) {
            return this.createEntity ( source );
        }

        @Override
        public DataEncrpt[] newArray ( int size ) {
            return this.createEntities ( size );
        }

        public DataEncrpt createEntity ( Parcel source ) {
            return new DataEncrpt ( source );
        }

        public DataEncrpt[] createEntities ( int size ) {
            return new DataEncrpt[size];
        }
    };

    protected DataEncrpt ( Parcel in ) {
        this.sKey = in.readString ( );
        this.ivParameter = in.readString ( );
        this.mIMEI = in.readString ( );
    }
}
