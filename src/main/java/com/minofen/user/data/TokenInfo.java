/*
 * Holds an access key and a refresh key on top of the ResponseBase fields and carries them across
 * Android Parcels. The base fields go first, then accessKey and refreshKey, and the Parcel
 * constructor reads them in the same order. CREATOR builds instances through it.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class TokenInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String accessKey;
    /**
     * Either key may be null, and writeString and readString carry null through unchanged.
     */
    public String refreshKey;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17669,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.accessKey);
        dest.writeString(this.refreshKey);
    }

    public TokenInfo() {
    }

    public TokenInfo(Parcel in) {
        super(in);
        this.accessKey = in.readString();
        this.refreshKey = in.readString();
    }

    public static final Creator<TokenInfo> CREATOR = new Creator<TokenInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public TokenInfo createFromParcel(Parcel source) {
            // Returns the patch result, cast to TokenInfo, when the proxy reports isSupported.
            // Otherwise it reads a new instance from source.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17670,new Class[]{Parcel.class},TokenInfo.class);
            if(result.isSupported){
                return (TokenInfo) result.result;
            }
            return new TokenInfo(source);
        }

        @Override
        public TokenInfo[] newArray(int size) {
            return new TokenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
