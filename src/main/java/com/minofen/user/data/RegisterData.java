/*
 * Holds six account and session strings on top of the ResponseBase fields and carries them across
 * Android Parcels: two keys, an account id, a token, a URL and a completeness value kept as text.
 * writeToParcel and the Parcel constructor handle the base fields first and then the six strings
 * in declaration order. CREATOR builds instances through that constructor.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class RegisterData extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String accessKey;
    public String accountId;
    public String pointTaskWallUrl;
    public String token;
    /**
     * This is a String, not a boolean, so it is parcelled with writeString like its neighbours and
     * may come back null.
     */
    public String acctInfoComplete;
    public String appAccessToken;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17659,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        // The base fields go first because the Parcel constructor's super(in) call expects them at
        // the start of the stream.
        super.writeToParcel(dest, flags);
        dest.writeString(this.accessKey);
        dest.writeString(this.accountId);
        dest.writeString(this.pointTaskWallUrl);
        dest.writeString(this.token);
        dest.writeString(this.acctInfoComplete);
        dest.writeString(this.appAccessToken);
    }

    public RegisterData() {
    }

    public RegisterData(Parcel in) {
        super(in);
        this.accessKey = in.readString();
        this.accountId = in.readString();
        this.pointTaskWallUrl = in.readString();
        this.token = in.readString();
        this.acctInfoComplete = in.readString();
        this.appAccessToken = in.readString();
    }

    public static final Creator<RegisterData> CREATOR = new Creator<RegisterData>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public RegisterData createFromParcel(Parcel source) {
            // If the patch proxy reports isSupported, its result is returned as is. Otherwise a
            // fresh instance is read from the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17660,new Class[]{Parcel.class},RegisterData.class);
            if(result.isSupported){
                return (RegisterData) result.result;
            }
            return new RegisterData(source);
        }

        @Override
        public RegisterData[] newArray(int size) {
            return new RegisterData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
