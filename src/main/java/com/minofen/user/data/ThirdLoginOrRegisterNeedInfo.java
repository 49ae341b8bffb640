/*
 * Holds seven strings and one boolean flag on top of the ResponseBase fields and carries them
 * across Android Parcels. writeToParcel writes the base fields, then six strings, then the flag as
 * one byte, then ticket. The Parcel constructor reads them back in exactly that order, and CREATOR
 * builds instances from it.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ThirdLoginOrRegisterNeedInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String unionid;
    public String thirdWho;
    public String thirdOpenId;
    public String thirdAuthCode;
    public String thirdNickName;
    public String thirdHeadUrl;
    /**
     * Travels as a single byte, 1 for true and 0 for false, placed between thirdHeadUrl and
     * ticket.
     */
    public boolean isFromThird;
    public String ticket;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch proxy reports isSupported, the body is skipped and nothing reaches dest.
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17667,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.unionid);
        dest.writeString(this.thirdWho);
        dest.writeString(this.thirdOpenId);
        dest.writeString(this.thirdAuthCode);
        dest.writeString(this.thirdNickName);
        dest.writeString(this.thirdHeadUrl);
        dest.writeByte(this.isFromThird ? (byte) 1 : (byte) 0);
        dest.writeString(this.ticket);
    }

    public ThirdLoginOrRegisterNeedInfo() {
    }

    /**
     * super(in) must run first to consume the base fields before unionid is read.
     */
    public ThirdLoginOrRegisterNeedInfo(Parcel in) {
        super(in);
        this.unionid = in.readString();
        this.thirdWho = in.readString();
        this.thirdOpenId = in.readString();
        this.thirdAuthCode = in.readString();
        this.thirdNickName = in.readString();
        this.thirdHeadUrl = in.readString();
        // Any nonzero byte counts as true, so a value such as 2 also reads as true. Only 0 gives
        // false.
        this.isFromThird = in.readByte() != 0;
        this.ticket = in.readString();
    }

    public static final Creator<ThirdLoginOrRegisterNeedInfo> CREATOR = new Creator<ThirdLoginOrRegisterNeedInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public ThirdLoginOrRegisterNeedInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17668,new Class[]{Parcel.class},ThirdLoginOrRegisterNeedInfo.class);
            if(result.isSupported){
                return (ThirdLoginOrRegisterNeedInfo) result.result;
            }
            return new ThirdLoginOrRegisterNeedInfo(source);
        }

        @Override
        public ThirdLoginOrRegisterNeedInfo[] newArray(int size) {
            return new ThirdLoginOrRegisterNeedInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
